/*
 * Stand-in for the Sobot customer-service SDK's ZCSobotApi (com.sobot.chat). The Sobot chat is an
 * outside service that is not available here: opening it tells the user so.
 */
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

public final class ZCSobotApi {

    private ZCSobotApi() {
    }

    public static void openZCChat(Context context, Information information) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
