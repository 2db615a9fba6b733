package com.syvavia.task.ui.activity;

import com.syvavia.chatv2.ui.activity.UserPickerActivity;

/**
 * User picker opened when a task is created; what it shows lies outside this code.
 */
public class TaskCreateUserPickerActivity extends UserPickerActivity {
}
