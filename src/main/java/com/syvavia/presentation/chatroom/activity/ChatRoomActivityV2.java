package com.syvavia.presentation.chatroom.activity;

import com.syvavia.eko.Activities.BaseActivity;

/**
 * Screen opened by its intent; what it shows lies outside this code.
 */
public class ChatRoomActivityV2 extends BaseActivity {
}
