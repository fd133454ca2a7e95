package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The conference dialog's deployment: the entry data and the buttons ConfDialogNew lists.
 */
public class ConfDeploy extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private EnteryDataBean entery_data;

        public EnteryDataBean getEntery_data() {
            return entery_data;
        }

        public static class EnteryDataBean {
            private List<ButtonsBean> buttons;

            public List<ButtonsBean> getButtons() {
                return buttons;
            }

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
