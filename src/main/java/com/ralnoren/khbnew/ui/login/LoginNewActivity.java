package com.ralnoren.khbnew.ui.login;

/**
 * Login screen of the public cloud version (SpUtils.getcloudversion "public"), opened by the
 * register screens' login links; the same password login as LoginActivity.
 */
public class LoginNewActivity extends LoginActivity {
}
