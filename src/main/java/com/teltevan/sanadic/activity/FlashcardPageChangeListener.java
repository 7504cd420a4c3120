package com.teltevan.sanadic.activity;

/**
 * Of the three callbacks, only a(int) acts.
 */
class FlashcardPageChangeListener implements android.support.v4.view.cl {
    final FlashcardActivity activity;

    FlashcardPageChangeListener(FlashcardActivity activity) {
        this.activity = activity;
    }

    public void a(int id) {
        // The argument is passed unchanged to actionBar.b.
        this.activity.actionBar.b(id);
    }

    public void b(int id) {
    }

    public void a(int id, float v1, int id2) {
    }
}
