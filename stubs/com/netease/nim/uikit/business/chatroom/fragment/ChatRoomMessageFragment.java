// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: a chat room's message list and input panel. init(roomId) shows what the room holds; sending puts
// the text (its sensitive words, from the "listSensitiveWords" argument, masked with '*') into the room
// through ChatRoomService, and it shows in the list. The session customization's actions are buttons of the
// panel; messages with a registered attachment show through their view holder.
package com.netease.nim.uikit.business.chatroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.chatroom.ChatRoomSessionCustomization;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderBase;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRoomMessageFragment extends Fragment {

    public interface OnToggleClick {
        /** isOpen: the input panel opened (true) or closed (false). */
        void onClick(boolean isOpen);
    }

    private static final int HISTORY_LIMIT = 100;

    public boolean isViewCreated;
    private String roomId;
    private OnToggleClick onToggleClick;
    private final List<ChatRoomMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText input;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getContext());
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout actions = new LinearLayout(getContext());
        ChatRoomSessionCustomization customization = NimUIKitImpl.getCommonChatRoomSessionCustomization();
        if (customization != null && customization.actions != null) {
            for (final BaseAction action : customization.actions) {
                action.setContainer(this);
                Button button = new Button(getContext());
                if (action.getTitleId() != 0) button.setText(action.getTitleId());
                if (action.getIconResId() != 0) button.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.onClick();
                    }
                });
                actions.addView(button);
            }
        }
        root.addView(actions);

        LinearLayout bar = new LinearLayout(getContext());
        input = new EditText(getContext());
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onToggleClick != null) onToggleClick.onClick(hasFocus);
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    public void setOnToggleClick(OnToggleClick onToggleClick) {
        this.onToggleClick = onToggleClick;
    }

    public String getRoomId() {
        return roomId;
    }

    /** Shows the room's messages, oldest first. */
    public void init(String roomId) {
        this.roomId = roomId;
        // The list is filled once from history and then grows only by messages this fragment
        // sends, whereas the kit's fragment also adds messages that arrive in the room.
        NIMClient.getService(ChatRoomService.class).pullMessageHistory(roomId, 0, HISTORY_LIMIT)
                .setCallback(new Callback<List<ChatRoomMessage>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMessage> history) {
                        messages.clear();
                        messages.addAll(history);
                        Collections.reverse(messages);
                        refresh();
                    }
                });
    }

    public boolean sendMessage(final ChatRoomMessage message) {
        if (roomId == null) return false;
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new Callback<Void>() {
            @Override
            public void onSuccess(Void param) {
                messages.add(message);
                // A text was typed into the input: it is sent, so the input empties.
                if (message.getAttachment() == null && input != null) input.setText("");
                refresh();
            }
        });
        return true;
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, mask(text)));
    }

    private String mask(String text) {
        ArrayList<String> words = getArguments() == null ? null : getArguments().getStringArrayList("listSensitiveWords");
        if (words == null) return text;
        for (String word : words) {
            if (!TextUtils.isEmpty(word)) {
                text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
            }
        }
        return text;
    }

    private void refresh() {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    private abstract static class Callback<T> implements RequestCallback<T> {
        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatRoomMessage message = messages.get(position);
            Class<? extends ChatRoomMsgViewHolderBase> holder = message.getAttachment() == null
                    ? null : NimUIKitImpl.getViewHolder(message.getAttachment());
            if (holder != null) {
                try {
                    return holder.newInstance().getView(parent.getContext(), message, parent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("view holder needs a public no-argument constructor", e);
                }
            }
            TextView row = new TextView(parent.getContext());
            row.setText(message.getFromAccount() + ": "
                    + (message.getContent() != null ? message.getContent() : message.getAttachment().toJson(false)));
            return row;
        }
    }
}
