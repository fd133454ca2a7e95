package com.ralnoren.khbnew.ui.home_all.event;

/**
 * Posted after the user's own conference info changed: StartConfFragment loads it again.
 */
public class RefreshPrivateConfInfo {
}
