package com.norvatra.android.toggle4gforrazr;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int widget_icon_3g=0x7f020001;
        public static final int widget_icon_4g=0x7f020002;
    }
    public static final class id {
        public static final int noteText=0x7f060001;
        public static final int popupButton=0x7f060006;
        public static final int popupCheckbox=0x7f060004;
        public static final int popupCheckboxText=0x7f060005;
        public static final int popupIntentSelectionSpinner=0x7f060002;
        public static final int popupText=0x7f060000;
        public static final int teachText=0x7f060003;
        public static final int widget=0x7f060007;
        public static final int widgetImage=0x7f060008;
    }
    public static final class layout {
        public static final int popup=0x7f030000;
        public static final int widget=0x7f030001;
    }
    public static final class string {
        public static final int DEVICE_NOT_SUPPORTED=0x7f050001;
        public static final int INTENT_PHONE_SETTINGS=0x7f050002;
        public static final int INTENT_RADIO_INFO=0x7f050004;
        public static final int INTENT_SYSTEM_SELECT=0x7f050003;
        public static final int POPUP_buttonText=0x7f050009;
        public static final int POPUP_checkboxText=0x7f050008;
        public static final int POPUP_noteText=0x7f050006;
        public static final int POPUP_selectionText=0x7f050005;
        public static final int POPUP_teachText=0x7f050007;
        public static final int app_name=0x7f050000;
    }
    public static final class xml {
        public static final int widget_provider=0x7f040000;
    }
}
