package com.example.daf360;

public final class R {
    public static final class anim {
        public static final int slide_in_left=0x7f040000;
        public static final int slide_in_right=0x7f040001;
        public static final int slide_out_left=0x7f040002;
        public static final int slide_out_right=0x7f040003;
    }
    public static final class attr {
        public static final int customTypeface=0x7f010000;
    }
    public static final class color {
        public static final int ButtonTextWhite=0x7f060002;
        public static final int DarkRed=0x7f060003;
        public static final int background=0x7f060000;
        public static final int buttons=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int background=0x7f020001;
        public static final int background_fade=0x7f020002;
        public static final int datepicker=0x7f020003;
        public static final int drop_shadow=0x7f020004;
        public static final int fail=0x7f020005;
        public static final int ic_cancel=0x7f020006;
        public static final int ic_empty=0x7f020007;
        public static final int ic_error=0x7f020008;
        public static final int ic_gallery=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int ic_launcher_splash=0x7f02000b;
        public static final int icon_hand2=0x7f02000c;
        public static final int load_image=0x7f02000d;
        public static final int notification_icon=0x7f02000e;
        public static final int nt_selected_popupbtn=0x7f02000f;
        public static final int nt_selected_state=0x7f020010;
        public static final int nt_selected_state_yellow=0x7f020011;
        public static final int rectangle_shape=0x7f020012;
        public static final int selected_popupbtn_hover=0x7f020013;
        public static final int selected_state=0x7f020014;
        public static final int selected_state_green_btn=0x7f020015;
        public static final int selected_state_yellow=0x7f020016;
        public static final int selected_state_yellow_btn=0x7f020017;
        public static final int splash=0x7f020018;
        public static final int state_popup_btn=0x7f020019;
        public static final int success=0x7f02001a;
        public static final int upload_image=0x7f02001b;
    }
    public static final class id {
        public static final int Dateimageview=0x7f0a000b;
        public static final int EdFrmDate=0x7f0a0037;
        public static final int EdToDate=0x7f0a003b;
        public static final int FromDateImageview=0x7f0a0038;
        public static final int ToDateImageview=0x7f0a003c;
        public static final int aboutUs=0x7f0a002d;
        public static final int action_settings=0x7f0a0052;
        public static final int album_spinner=0x7f0a0016;
        public static final int btn_gallery_sub=0x7f0a0043;
        public static final int btn_submit=0x7f0a0012;
        public static final int buttonSubmit=0x7f0a003d;
        public static final int cancel_img=0x7f0a004e;
        public static final int cellnum=0x7f0a0024;
        public static final int city=0x7f0a0025;
        public static final int dailyDiaryID=0x7f0a002a;
        public static final int date=0x7f0a0046;
        public static final int dateId=0x7f0a0005;
        public static final int deptName=0x7f0a0026;
        public static final int ed_date=0x7f0a000a;
        public static final int ed_feedback=0x7f0a0011;
        public static final int ed_subject=0x7f0a000e;
        public static final int emailId=0x7f0a0027;
        public static final int fullscreen_content_controls=0x7f0a0044;
        public static final int gallery=0x7f0a0018;
        public static final int gallery_img=0x7f0a004b;
        public static final int helper_layout=0x7f0a001b;
        public static final int id=0x7f0a0048;
        public static final int imageView2=0x7f0a001d;
        public static final int layoutAlbum=0x7f0a0014;
        public static final int layoutSubject=0x7f0a000c;
        public static final int layout_date=0x7f0a0008;
        public static final int layout_frm_date=0x7f0a0035;
        public static final int layoutfeedbackText=0x7f0a000f;
        public static final int lblMessage=0x7f0a0034;
        public static final int linearLayout1=0x7f0a0039;
        public static final int linear_action=0x7f0a0049;
        public static final int linear_cancel=0x7f0a004d;
        public static final int linear_gallery=0x7f0a0017;
        public static final int linear_label=0x7f0a0000;
        public static final int linerProduct=0x7f0a0019;
        public static final int listview_background_shape=0x7f0a0051;
        public static final int login=0x7f0a002e;
        public static final int loginButton=0x7f0a0033;
        public static final int loginLabel=0x7f0a002f;
        public static final int loginText=0x7f0a0030;
        public static final int main_layout=0x7f0a0013;
        public static final int main_view_image=0x7f0a001a;
        public static final int message=0x7f0a0047;
        public static final int messageId=0x7f0a0004;
        public static final int passwordEditText=0x7f0a0032;
        public static final int passwordLabel=0x7f0a0031;
        public static final int relative2=0x7f0a001c;
        public static final int spin_text=0x7f0a0050;
        public static final int spinner_album=0x7f0a0040;
        public static final int spinner_section=0x7f0a0042;
        public static final int spinner_year=0x7f0a003f;
        public static final int teacherId=0x7f0a0021;
        public static final int textView2=0x7f0a001e;
        public static final int textView5=0x7f0a0022;
        public static final int textView6=0x7f0a0023;
        public static final int textView_date=0x7f0a0001;
        public static final int textViewbal=0x7f0a0006;
        public static final int textViewcell=0x7f0a0007;
        public static final int textViewdept=0x7f0a0020;
        public static final int textViewemail=0x7f0a001f;
        public static final int textViewteacher=0x7f0a0003;
        public static final int text_action=0x7f0a004a;
        public static final int text_cancel=0x7f0a004f;
        public static final int text_date=0x7f0a0009;
        public static final int text_feedback=0x7f0a0010;
        public static final int text_from_date=0x7f0a0036;
        public static final int text_message=0x7f0a0002;
        public static final int text_save_gal=0x7f0a004c;
        public static final int text_section=0x7f0a0041;
        public static final int text_subject=0x7f0a000d;
        public static final int text_to_date=0x7f0a003a;
        public static final int txt_album=0x7f0a0015;
        public static final int txt_date=0x7f0a003e;
        public static final int viewEventsId=0x7f0a002c;
        public static final int viewFeedbackID=0x7f0a002b;
        public static final int viewGalleryID=0x7f0a0029;
        public static final int viewNotificationId=0x7f0a0028;
        public static final int webView1=0x7f0a0045;
    }
    public static final class layout {
        public static final int activity_daily_diary_list=0x7f030000;
        public static final int activity_daily_diary_notification_list=0x7f030001;
        public static final int activity_daily_view_notification=0x7f030002;
        public static final int activity_feedback_form=0x7f030003;
        public static final int activity_gallery_layout=0x7f030004;
        public static final int activity_get_profile=0x7f030005;
        public static final int activity_home=0x7f030006;
        public static final int activity_home_main=0x7f030007;
        public static final int activity_home_screen=0x7f030008;
        public static final int activity_main=0x7f030009;
        public static final int activity_notification_screen=0x7f03000a;
        public static final int activity_notifications_list=0x7f03000b;
        public static final int activity_search_daily_diary=0x7f03000c;
        public static final int activity_search_gallery=0x7f03000d;
        public static final int activity_view_notification=0x7f03000e;
        public static final int activity_web_view=0x7f03000f;
        public static final int diary_list=0x7f030010;
        public static final int list_item=0x7f030011;
        public static final int popup_layout=0x7f030012;
        public static final int spinner_item=0x7f030013;
        public static final int template_gallery_list_image=0x7f030014;
    }
    public static final class menu {
        public static final int get_profile=0x7f090000;
        public static final int home=0x7f090001;
        public static final int home_screen=0x7f090002;
        public static final int main=0x7f090003;
        public static final int notification_screen=0x7f090004;
        public static final int notifications_list=0x7f090005;
        public static final int view_notification=0x7f090006;
    }
    public static final class string {
        public static final int Enter_Your_EmailId=0x7f050025;
        public static final int Enter_Your_Password=0x7f050024;
        public static final int GetDiaryData=0x7f05002a;
        public static final int GetFeedbackData=0x7f05002d;
        public static final int GetGalleryData=0x7f05002b;
        public static final int GetGalleryImages=0x7f05002c;
        public static final int GetProfile=0x7f050029;
        public static final int LoginUrl=0x7f050028;
        public static final int action_settings=0x7f050001;
        /**  Application name 
         */
        public static final int app_name=0x7f050000;
        public static final int balace=0x7f05001f;
        public static final int cellnum=0x7f050020;
        public static final int city=0x7f050021;
        public static final int date=0x7f050019;
        public static final int deptName=0x7f050022;
        public static final int email=0x7f05001d;
        public static final int gcm_error=0x7f050008;
        public static final int hello_world=0x7f050002;
        public static final int lblMessage=0x7f050007;
        public static final int loginButton=0x7f050005;
        public static final int loginLabel=0x7f050003;
        public static final int message=0x7f05001a;
        public static final int noInternet=0x7f050023;
        public static final int notification=0x7f050018;
        public static final int notificationTitle=0x7f05001b;
        public static final int passwordLabel=0x7f050004;
        public static final int registerGCM=0x7f050027;
        public static final int teacher=0x7f05001e;
        public static final int textMessage=0x7f05000b;
        public static final int title_activity_Gallery=0x7f050017;
        public static final int title_activity_SearchDailyDiary=0x7f050015;
        public static final int title_activity_SearchGallery=0x7f050016;
        public static final int title_activity_daily_diary_list=0x7f050013;
        public static final int title_activity_feedback=0x7f050014;
        public static final int title_activity_get_profile=0x7f05001c;
        public static final int title_activity_home=0x7f05000a;
        public static final int title_activity_home_screen=0x7f050009;
        public static final int title_activity_notification_screen=0x7f050006;
        public static final int title_activity_notifications_list=0x7f050011;
        public static final int title_activity_view_notification=0x7f050012;
        public static final int title_name_my_profile=0x7f050026;
        public static final int viewDailyDiary=0x7f05000f;
        public static final int viewEvents=0x7f05000c;
        public static final int viewFeedback=0x7f05000d;
        public static final int viewGallery=0x7f05000e;
        public static final int viewNotification=0x7f050010;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class styleable {
        /** Attributes that can be used with a TypefaceTextView.
           @see #TypefaceTextView_customTypeface
         */
        public static final int[] TypefaceTextView = {
            0x7f010000
        };
        /**
          @attr name com.example.daf360:customTypeface
        */
        public static final int TypefaceTextView_customTypeface = 0;
    };
}
