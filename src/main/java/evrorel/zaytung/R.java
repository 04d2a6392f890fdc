package evrorel.zaytung;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050002;
        public static final int cyan=0x7f050000;
        public static final int gray_dark=0x7f050003;
        public static final int gray_light=0x7f050004;
        public static final int white=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int text_color=0x7f020001;
        public static final int text_color2=0x7f020002;
    }
    public static final class id {
        public static final int adView=0x7f060019;
        public static final int image=0x7f06001d;
        public static final int image1=0x7f060000;
        public static final int image10=0x7f060012;
        public static final int image11=0x7f060014;
        public static final int image12=0x7f060016;
        public static final int image2=0x7f060002;
        public static final int image3=0x7f060004;
        public static final int image4=0x7f060006;
        public static final int image5=0x7f060008;
        public static final int image6=0x7f06000a;
        public static final int image7=0x7f06000c;
        public static final int image8=0x7f06000e;
        public static final int image9=0x7f060010;
        public static final int listview=0x7f06001b;
        public static final int paylasButton=0x7f060018;
        public static final int text=0x7f06001e;
        public static final int text1=0x7f060001;
        public static final int text10=0x7f060013;
        public static final int text11=0x7f060015;
        public static final int text12=0x7f060017;
        public static final int text2=0x7f060003;
        public static final int text3=0x7f060005;
        public static final int text4=0x7f060007;
        public static final int text5=0x7f060009;
        public static final int text6=0x7f06000b;
        public static final int text7=0x7f06000d;
        public static final int text8=0x7f06000f;
        public static final int text9=0x7f060011;
        public static final int title=0x7f06001c;
        public static final int webview=0x7f06001a;
    }
    public static final class layout {
        public static final int astro=0x7f030000;
        public static final int dergi_detay=0x7f030001;
        public static final int haber=0x7f030002;
        public static final int haber_detay=0x7f030003;
        public static final int main_menu_adapter=0x7f030004;
        public static final int main_menu_header=0x7f030005;
        public static final int son_dakika_adapter2=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int error=0x7f040002;
        public static final int hello=0x7f040000;
    }
}
