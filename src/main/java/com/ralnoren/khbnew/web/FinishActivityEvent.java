package com.ralnoren.khbnew.web;

/**
 * Posted on EventBus when ConfDialogNew closes: the screen that opened it finishes itself.
 */
public class FinishActivityEvent {
}
