package com.teltevan.sanadic.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one dictionary row, kept in the row tag by DictionaryDownloadAdapter and
 * DictionaryListAdapter.
 */
class DictionaryItemHolder {
	
	TextView nameView ; 
	TextView fromLangView;
	TextView toLangView;
	TextView wordCountView;	
	Button downloadButton;
	ImageView flagImage;
	TextView positionView;
	CheckBox activeBox;
}
