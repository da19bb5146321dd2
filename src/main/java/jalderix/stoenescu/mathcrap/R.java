package jalderix.stoenescu.mathcrap;

/** Automatically generated file. DO NOT MODIFY 
 */

public final class R {
    public static final class array {
        public static final int menu_array=0x7f060000;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class drawable {
        public static final int _disc=0x7f020000;
        public static final int _disc2=0x7f020001;
        public static final int _help2=0x7f020002;
        public static final int _pause=0x7f020003;
        public static final int _pause2=0x7f020004;
        public static final int _pause3=0x7f020005;
        public static final int addbutton=0x7f020006;
        public static final int bar=0x7f020007;
        public static final int bg1=0x7f020008;
        public static final int bottom_line=0x7f020009;
        public static final int button1=0x7f02000a;
        public static final int facebook=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int icon_small=0x7f02000d;
        public static final int question=0x7f02000e;
        public static final int reset=0x7f02000f;
        public static final int resume=0x7f020010;
        public static final int shit=0x7f020011;
        public static final int shit2=0x7f020012;
    }
    public static final class id {
        public static final int help=0x7f070005;
        public static final int newgame=0x7f070002;
        public static final int newgameexpert=0x7f070004;
        public static final int newgamefromlevel=0x7f070003;
        public static final int no_reset_button=0x7f070008;
        public static final int reset=0x7f070006;
        public static final int tapcontext_application_icon_image_view=0x7f07000e;
        public static final int tapcontext_background_view=0x7f070009;
        public static final int tapcontext_content_text_view=0x7f07000d;
        public static final int tapcontext_extra_content_text_view=0x7f07000c;
        public static final int tapcontext_icon_image_view=0x7f07000a;
        public static final int tapcontext_title_text_view=0x7f07000b;
        public static final int textview=0x7f070000;
        public static final int textviewmain=0x7f070001;
        public static final int yes_reset_button=0x7f070007;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int main=0x7f030001;
        public static final int reset=0x7f030002;
        public static final int tapcontext_notification_layout=0x7f030003;
    }
    public static final class string {
        public static final int app_id=0x7f04001d;
        public static final int app_name=0x7f040009;
        public static final int app_string=0x7f040007;
        public static final int errorpurchasing=0x7f040008;
        public static final int facebook=0x7f040003;
        public static final int facebookstring=0x7f040005;
        public static final int ga_trackingId=0x7f040000;
        public static final int hello=0x7f040001;
        public static final int help1=0x7f040016;
        public static final int help2=0x7f040017;
        public static final int help3=0x7f040018;
        public static final int help4=0x7f040019;
        public static final int help5=0x7f04001a;
        public static final int help6=0x7f04001b;
        public static final int help7=0x7f04001c;
        public static final int helpstring=0x7f040006;
        public static final int highscorestring=0x7f04000f;
        public static final int lastscorestring=0x7f040010;
        public static final int levelstring=0x7f040014;
        public static final int locked=0x7f04000b;
        public static final int newgamefromlevelstring=0x7f040004;
        public static final int newgamestring=0x7f040002;
        public static final int no=0x7f040013;
        public static final int play_expert=0x7f04000a;
        public static final int resetquestion=0x7f040011;
        public static final int resetstring=0x7f04000d;
        public static final int scorestring=0x7f04000c;
        public static final int scroll=0x7f040015;
        public static final int washighscorestring=0x7f04000e;
        public static final int yes=0x7f040012;
    }
}
