package cn.jpush.android;

public final class R {
    public static final class drawable {
        public static final int ic_richpush_actionbar_back=0x7f02017b;
        public static final int ic_richpush_actionbar_divider=0x7f02017c;
        public static final int richpush_btn_selector=0x7f0202dd;
    }
    public static final class id {
        public static final int actionbarLayoutId=0x7f08021a;
        public static final int fullWebView=0x7f08021f;
        public static final int imgRichpushBtnBack=0x7f08021c;
        public static final int imgView=0x7f08021d;
        public static final int popLayoutId=0x7f080218;
        public static final int rlRichpushTitleBar=0x7f08021b;
        public static final int tvRichpushTitle=0x7f08021e;
        public static final int wvPopwin=0x7f080219;
    }
    public static final class layout {
        public static final int jpush_popwin_layout=0x7f0300d9;
        public static final int jpush_webview_layout=0x7f0300da;
    }
    public static final class style {
        public static final int MyDialogStyle=0x7f0a0009;
    }
}
