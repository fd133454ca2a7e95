/*
 * Holds the cloud configuration response as nested beans that expose getters only. With no
 * setters, the fields take their values from the response by reflection or keep their
 * initializers. So each boolean switch is true, and each nested bean exists, when its key is
 * absent. data has no initializer and may be null.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * The cloud configuration, fetched at the start: the deployment kind ("public" or not), the
 * switches of home entries and share channels, and those of the conference modes. Every switch
 * is on by default.
 */
public class CloudVersionBean extends BaseBean {

    /**
     * getData() returns null when the response carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Empty rather than null when absent, so a comparison such as equals("public") on it needs
         * no null check.
         */
        private String cloudversion = "";
        /**
         * Both nested beans start as fresh instances, so a missing switches or conf_mode_switches
         * key still yields a set of switches that are all true.
         */
        private SwitchesBean switches = new SwitchesBean();
        private ConfModeSwitchesBean conf_mode_switches = new ConfModeSwitchesBean();

        public String getCloudversion() {
            return cloudversion;
        }

        public SwitchesBean getSwitches() {
            return switches;
        }

        public ConfModeSwitchesBean getConf_mode_switches() {
            return conf_mode_switches;
        }

        /**
         * Switches for the home entries; invitation groups the share channels.
         */
        public static class SwitchesBean {
            private InvitationBean invitation = new InvitationBean();
            /**
             * Only a false value in the response turns the matching home entry off.
             */
            private boolean im = true;
            private boolean cloud_space = true;
            private boolean join_meeting = true;
            private boolean start_meeting = true;
            private boolean arrange_meeting = true;
            private boolean map_position = true;
            /**
             * terms_path and privacy_path have no default and stay null when absent.
             */
            private String terms_path;
            private String privacy_path;

            public InvitationBean getInvitation() {
                return invitation;
            }

            public boolean isIm() {
                return im;
            }

            public boolean isCloud_space() {
                return cloud_space;
            }

            public boolean isJoin_meeting() {
                return join_meeting;
            }

            public boolean isStart_meeting() {
                return start_meeting;
            }

            public boolean isArrange_meeting() {
                return arrange_meeting;
            }

            public boolean isMap_position() {
                return map_position;
            }

            public String getTerms_path() {
                return terms_path;
            }

            public String getPrivacy_path() {
                return privacy_path;
            }

            /**
             * One switch per invitation channel (WeChat, email, message and copy), each on unless
             * the response turns it off.
             */
            public static class InvitationBean {
                private boolean wechat = true;
                private boolean email = true;
                private boolean message = true;
                private boolean copy = true;

                public boolean isWechat() {
                    return wechat;
                }

                public boolean isEmail() {
                    return email;
                }

                public boolean isMessage() {
                    return message;
                }

                public boolean isCopy() {
                    return copy;
                }
            }
        }

        /**
         * One switch per conference mode, each on unless the response sets it to false.
         */
        public static class ConfModeSwitchesBean {
            private boolean freeCamera = true;
            private boolean mainBroadcast = true;
            private boolean mainCamera = true;
            private boolean intercom = true;
            private boolean EHSfieldOperation = true;
            private boolean voiceSeminar = true;
            private boolean trainingConference = true;

            public boolean isFreeCamera() {
                return freeCamera;
            }

            public boolean isMainBroadcast() {
                return mainBroadcast;
            }

            public boolean isMainCamera() {
                return mainCamera;
            }

            public boolean isIntercom() {
                return intercom;
            }

            public boolean isEHSfieldOperation() {
                return EHSfieldOperation;
            }

            public boolean isVoiceSeminar() {
                return voiceSeminar;
            }

            public boolean isTrainingConference() {
                return trainingConference;
            }
        }
    }
}
