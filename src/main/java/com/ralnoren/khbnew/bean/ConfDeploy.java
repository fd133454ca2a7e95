package com.ralnoren.khbnew.bean;

/**
 * The conference dialog's deployment; ConfDialogNew lists its buttons.
 */
public class ConfDeploy {

    public static class DataBean {

        public static class EnteryDataBean {

            /**
             * Only the buttons are modelled, and Gson skips the other keys. Both fields are null
             * when absent.
             */
            public static class ButtonsBean {
                /** entry, plan, wallet, notice, welfare, recharge or cancel */
                private String button_type;
                private String button_name;

                public String getButton_type() {
                    return button_type;
                }

                public String getButton_name() {
                    return button_name;
                }
            }
        }
    }
}
