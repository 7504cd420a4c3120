#!/usr/bin/env python3
"""Writes the stand-in server's dictionaries (run once here; the .zip files are committed).

Each dictionary is a SQLite file in QuickDictionary.db's schema, named as its tbdicinfo.dbname,
zipped alone; the archive's comment holds the tbdicinfo fields the catalogue shows. None of the
words is in the bundled QuickDictionary.db.
"""
import io, os, sqlite3, tempfile, zipfile

# identifier, file name, dicname, from, to, bilateral, words (word, meaning)
DICTIONARIES = [
    ("1000000000", "GeneralEnFa", "دیکشنری عمومی انگلیسی به فارسی", "English", "Persian", "1",
     [("garden", "باغ"), ("river", "رودخانه"), ("mountain", "کوه"), ("window", "پنجره"), ("kitchen", "آشپزخانه")]),
    ("1000000002", "ComputerEnFa", "واژه‌نامه کامپیوتر", "English", "Persian", "0",
     [("keyboard", "صفحه‌کلید"), ("screen", "صفحه نمایش"), ("printer", "چاپگر"), ("network", "شبکه")]),
    ("1000000003", "MedicineEnFa", "واژه‌نامه پزشکی", "English", "Persian", "0",
     [("doctor", "پزشک"), ("medicine", "دارو"), ("hospital", "بیمارستان"), ("nurse", "پرستار")]),
    ("1000000004", "LawEnFa", "واژه‌نامه حقوق", "English", "Persian", "0",
     [("court", "دادگاه"), ("judge", "قاضی"), ("lawyer", "وکیل"), ("contract", "قرارداد")]),
    ("1000000005", "EconomyEnFa", "واژه‌نامه اقتصاد", "English", "Persian", "0",
     [("market", "بازار"), ("price", "قیمت"), ("money", "پول"), ("trade", "تجارت")]),
    ("1000000006", "SportEnFa", "واژه‌نامه ورزش", "English", "Persian", "0",
     [("football", "فوتبال"), ("team", "تیم"), ("goal", "گل"), ("player", "بازیکن")]),
    ("1000000007", "FoodEnFa", "واژه‌نامه خوراک", "English", "Persian", "0",
     [("rice", "برنج"), ("cheese", "پنیر"), ("salt", "نمک"), ("sugar", "شکر")]),
    ("1000000008", "AnimalsEnFa", "واژه‌نامه جانوران", "English", "Persian", "0",
     [("horse", "اسب"), ("lion", "شیر"), ("sheep", "گوسفند"), ("camel", "شتر")]),
    ("1000000009", "ColorsEnFa", "واژه‌نامه رنگ‌ها", "English", "Persian", "0",
     [("red", "قرمز"), ("green", "سبز"), ("yellow", "زرد"), ("white", "سفید")]),
    ("1000000010", "FamilyEnFa", "واژه‌نامه خانواده", "English", "Persian", "0",
     [("mother", "مادر"), ("father", "پدر"), ("sister", "خواهر"), ("uncle", "عمو")]),
    ("1000000011", "BodyEnFa", "واژه‌نامه بدن", "English", "Persian", "0",
     [("head", "سر"), ("hand", "دست"), ("heart", "قلب"), ("eye", "چشم")]),
    ("1000000012", "WeatherEnFa", "واژه‌نامه آب و هوا", "English", "Persian", "0",
     [("rain", "باران"), ("snow", "برف"), ("wind", "باد"), ("cloud", "ابر")]),
    ("1000000013", "TravelEnFa", "واژه‌نامه سفر", "English", "Persian", "0",
     [("airport", "فرودگاه"), ("ticket", "بلیت"), ("hotel", "هتل"), ("passport", "گذرنامه")]),
    ("1000000014", "SchoolEnFa", "واژه‌نامه مدرسه", "English", "Persian", "0",
     [("teacher", "معلم"), ("student", "دانش‌آموز"), ("pencil", "مداد"), ("lesson", "درس")]),
    ("1000000015", "ClothesEnFa", "واژه‌نامه پوشاک", "English", "Persian", "0",
     [("shirt", "پیراهن"), ("shoe", "کفش"), ("hat", "کلاه"), ("coat", "کت")]),
    ("1000000016", "NumbersEnFa", "واژه‌نامه اعداد", "English", "Persian", "0",
     [("one", "یک"), ("two", "دو"), ("three", "سه"), ("four", "چهار")]),
    ("1000000017", "TimeEnFa", "واژه‌نامه زمان", "English", "Persian", "0",
     [("hour", "ساعت"), ("minute", "دقیقه"), ("week", "هفته"), ("year", "سال")]),
    ("1000000018", "NatureEnFa", "واژه‌نامه طبیعت", "English", "Persian", "0",
     [("tree", "درخت"), ("flower", "گل"), ("sea", "دریا"), ("forest", "جنگل")]),
    ("1000000019", "JobsEnFa", "واژه‌نامه مشاغل", "English", "Persian", "0",
     [("farmer", "کشاورز"), ("driver", "راننده"), ("engineer", "مهندس"), ("baker", "نانوا")]),
    ("1000000020", "MusicEnFa", "واژه‌نامه موسیقی", "English", "Persian", "0",
     [("song", "آهنگ"), ("drum", "طبل"), ("violin", "ویولن"), ("singer", "خواننده")]),
    ("1000000021", "HomeEnFa", "واژه‌نامه خانه", "English", "Persian", "0",
     [("chair", "صندلی"), ("table", "میز"), ("lamp", "چراغ"), ("wall", "دیوار")]),
    ("1000000022", "FruitsEnFa", "واژه‌نامه میوه‌ها", "English", "Persian", "0",
     [("orange", "پرتقال"), ("grape", "انگور"), ("banana", "موز"), ("melon", "خربزه")]),
    ("1000000023", "TransportEnFa", "واژه‌نامه حمل و نقل", "English", "Persian", "0",
     [("train", "قطار"), ("bus", "اتوبوس"), ("ship", "کشتی"), ("bicycle", "دوچرخه")]),
    ("1000000024", "FeelingsEnFa", "واژه‌نامه احساسات", "English", "Persian", "0",
     [("happy", "شاد"), ("sad", "غمگین"), ("angry", "عصبانی"), ("afraid", "ترسیده")]),
    ("1000000025", "ScienceEnFa", "واژه‌نامه علوم", "English", "Persian", "0",
     [("atom", "اتم"), ("energy", "انرژی"), ("planet", "سیاره"), ("star", "ستاره")]),
    ("1000000026", "ToolsEnFa", "واژه‌نامه ابزار", "English", "Persian", "0",
     [("hammer", "چکش"), ("knife", "چاقو"), ("key", "کلید"), ("rope", "طناب")]),
    ("1000000027", "CityFaEn", "واژه‌نامه شهر فارسی به انگلیسی", "Persian", "English", "1",
     [("کتابخانه", "library"), ("دانشگاه", "university"), ("خیابان", "street"), ("پل", "bridge")]),
    ("1000000028", "BasicEnAr", "دیکشنری پایه انگلیسی به عربی", "English", "Arabic", "1",
     [("peace", "سلام"), ("light", "نور"), ("sun", "شمس"), ("moon", "قمر")]),
]

# DownloadActivity's fixed file, served under /download/; the catalogue leaves it out
ESSENTIAL_WORDS = ("1000000029", "504_Absolutely_Essential_Words", "504 لغت ضروری", "English", "Persian", "0",
                   [("abandon", "رها کردن"), ("keen", "مشتاق"), ("jealous", "حسود"), ("tact", "درایت"), ("oath", "سوگند")])


def build(identifier, name, dicname, fromlang, tolang, bilateral, words):
    dbname = name + ".db"
    with tempfile.TemporaryDirectory() as tmp:
        path = os.path.join(tmp, dbname)
        db = sqlite3.connect(path)
        db.execute("PRAGMA page_size = 1024")
        db.execute("CREATE TABLE tbdicinfo (_id INTEGER PRIMARY KEY, identifier TEXT, dicname TEXT, dbname TEXT, author TEXT,"
                   " description TEXT, wordnumber TEXT, fromlanguage TEXT, tolanguage TEXT, active TEXT, bilateral TEXT)")
        db.execute("CREATE TABLE tbword (_id INTEGER PRIMARY KEY, dicidentifier TEXT, word TEXT, meaningword TEXT)")
        db.execute("INSERT INTO tbdicinfo VALUES (1, ?, ?, ?, 'SanaDic', ?, ?, ?, ?, '1', ?)",
                   (identifier, dicname, dbname, dicname, str(len(words)), fromlang, tolang, bilateral))
        for word, meaning in sorted(words):
            db.execute("INSERT INTO tbword (dicidentifier, word, meaningword) VALUES (?, ?, ?)",
                       (identifier, word, "<p>" + meaning + "</p>"))
        db.commit()
        db.close()
        with open(path, "rb") as f:
            data = f.read()
    comment = ("identifier=%s\ndicname=%s\nfromlanguage=%s\ntolanguage=%s\nwordnumber=%d\nbilateral=%s\n"
               % (identifier, dicname, fromlang, tolang, len(words), bilateral))
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
        info = zipfile.ZipInfo(dbname, date_time=(2014, 12, 1, 0, 0, 0))
        info.compress_type = zipfile.ZIP_DEFLATED
        z.writestr(info, data)
        z.comment = comment.encode("utf-8")
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), name + ".zip"), "wb") as f:
        f.write(out.getvalue())


if __name__ == "__main__":
    for d in DICTIONARIES:
        build(*d)
    build(*ESSENTIAL_WORDS)
