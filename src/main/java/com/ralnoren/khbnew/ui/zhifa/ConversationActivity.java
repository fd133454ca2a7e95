/*
 * Lists the IM conversations held by TIMManager, one row per conversation with its peer id and the
 * text of its last message. The adapter is built once in onCreate, while onResume replaces its
 * rows with a fresh conversation list. Because of that, coming back to the screen shows
 * conversations that changed while it was hidden. The back arrow finishes the activity that was
 * added last to AppManager's stack.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * Conversation screen of the zhifa main screen's fire-brigade (消防) tile: the IM conversations of
 * the logged-in account, each with its peer and last message.
 */
public class ConversationActivity extends BaseActivity {

    private BaseQuickAdapter<TIMConversation, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the fragment_home_more layout, which must contain header_view and
        // recycler_view.
        setContentView(R.layout.fragment_home_more);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.conversation))
                .setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // finishActivity() closes the last activity on AppManager's stack, whichever that
                // is, not this instance by reference.
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The platform's two-line list item is used, so the peer goes into text1 and the message
        // text into text2.
        adapter = new BaseQuickAdapter<TIMConversation, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, TIMConversation item) {
                helper.setText(android.R.id.text1, item.getPeer());
                helper.setText(android.R.id.text2, text(item.getLastMsg()));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, not only when the screen is first created.
        adapter.setNewData(TIMManager.getInstance().getConversationList());
    }

    /**
     * The text of the message's text elements.
     */
    private static String text(TIMMessage message) {
        // Only text elements are joined, with no separator. For example, text "hi", an image and
        // text " there" give "hi there", and a message holding only an image gives "".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMTextElem) {
                text.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return text.toString();
    }
}
