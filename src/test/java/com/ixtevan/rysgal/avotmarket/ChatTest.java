/*
 * Robolectric tests of ChatActivity against the test server reached through Controller.getApi().
 * openChat signs in as "buyer", posts one greeting through the API, opens the chat and waits until
 * the list holds just that row. The tests then send with the send button and compare the adapter's
 * row count with what onServer reads back. openChat sets token and onServer reads it, so onServer
 * works only after openChat. The last test compares timer threads before opening and after
 * closing, to show that a pull-to-refresh and closing the screen leave no poll running.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevan.rysgal.avotmarket.adapters.ChatRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.models.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The chat with the shop. */
public class ChatTest extends AppTestBase {
    /**
     * Null until openChat signs in. onServer sends it with its request.
     */
    private String token;

    private ChatActivity openChat(String prefill) throws IOException {
        token = signIn("buyer").getToken();
        Controller.getApi().addmessage("key", "Здравствуйте", token, "", 1, "").execute();
        // The "msg" extra prefills message_edit, as the first test checks. A null extra leaves the
        // field empty, which the second test uses to send empty text.
        ChatActivity a = show(ChatActivity.class, new Intent().putExtra("msg", prefill));
        RecyclerView chat = a.findViewById(R.id.chat_recycler);
        SwipeRefreshLayout refresh = a.findViewById(R.id.swipe_refresh);
        // Waits for exactly the one greeting row and for the refresh spinner to stop, so every
        // later count starts from 1.
        idleUntil(() -> chat.getAdapter().getItemCount() == 1 && !refresh.isRefreshing());
        // A fixed 300 ms wait lets the reply to that first poll land before the test acts, rather
        // than in the middle of its assertions.
        long settle = System.currentTimeMillis() + 300; // the first poll answers too
        idleUntil(() -> System.currentTimeMillis() > settle);
        return a;
    }

    private static int count(ChatActivity a) {
        return ((RecyclerView) a.findViewById(R.id.chat_recycler)).getAdapter().getItemCount();
    }

    private List<Message> onServer() throws IOException {
        // After a send, index 0 holds the text just sent, so the server lists messages newest
        // first.
        return Controller.getApi().chat("key", token).execute().body().getMessage();
    }

    @Test
    public void chatShowsTheMessagesAndSendsThePrefilledOne() throws IOException {
        ChatActivity a = openChat("Есть ли скидка?");
        assertEquals("Здравствуйте", text(row(a, R.id.chat_recycler, 0), R.id.message));
        EditText edit = a.findViewById(R.id.message_edit);
        assertEquals("Есть ли скидка?", edit.getText().toString());

        // The new row appears and the field clears as soon as send is tapped. The wait below then
        // polls the server until the upload has arrived.
        a.findViewById(R.id.send).performClick();
        assertEquals(2, count(a));
        assertEquals("", edit.getText().toString());
        idleUntil(() -> {
            try {
                return onServer().size() == 2;
            } catch (IOException e) {
                // The idleUntil condition cannot throw a checked exception, so an IOException
                // fails the test as an AssertionError.
                throw new AssertionError(e);
            }
        });
        assertEquals("Есть ли скидка?", onServer().get(0).getMessage());
        assertEquals("Есть ли скидка?", text(row(a, R.id.chat_recycler, 1), R.id.message));
    }

    @Test
    public void emptyTextIsRefusedAndAFailedSendIsRolledBackThenTheCacheShows() throws IOException {
        ChatActivity a = openChat(null);
        // The field is empty here, so send only shows wrong_text and adds no row. The server still
        // holds just the greeting.
        a.findViewById(R.id.send).performClick();
        assertEquals(a.getString(R.string.wrong_text), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(a));
        List<Message> polled = onServer();
        assertEquals(1, polled.size());

        // With the server down, the row is added at once (2) and removed again once network_error
        // shows (back to 1).
        server.stop();
        ((EditText) a.findViewById(R.id.message_edit)).setText("Алло");
        a.findViewById(R.id.send).performClick();
        assertEquals(2, count(a));
        idleUntil(() -> ShadowToast.showedToast(a.getString(R.string.network_error)));
        assertEquals(1, count(a));

        // A poll that replaced the list before the failure came keeps every message it brought.
        ((EditText) a.findViewById(R.id.message_edit)).setText("Алло?");
        a.findViewById(R.id.send).performClick();
        RecyclerView chat = a.findViewById(R.id.chat_recycler);
        ((ChatRecyclerAdapter) chat.getAdapter()).setData(new ArrayList<>(polled));
        // Clears the first network_error, so the wait below sees the toast from this failed send.
        ShadowToast.reset();
        idleUntil(() -> ShadowToast.showedToast(a.getString(R.string.network_error)));
        assertEquals(1, count(a));
        assertEquals("Здравствуйте", text(row(a, R.id.chat_recycler, 0), R.id.message));

        // A new screen opened with the server down still shows the greeting, read from the local
        // cache.
        ChatActivity offline = show(ChatActivity.class, new Intent());
        idleUntil(() -> count(offline) == 1);
        assertEquals("Здравствуйте", text(row(offline, R.id.chat_recycler, 0), R.id.message));
    }

    @Test
    public void aPullToRefreshKeepsOnePollAndClosingTheChatStopsIt() throws Exception {
        signIn("buyer");
        // Timer threads present before the chat starts its poll. The final wait compares against
        // this set.
        Set<Thread> before = timers();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().setClass(app(), ChatActivity.class)).setup();
        SwipeRefreshLayout refresh = chat.get().findViewById(R.id.swipe_refresh);
        // The reflective read reaches SwipeRefreshLayout's private listener, so the test can start
        // a refresh without touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        chat.pause().stop().destroy();
        // Passes once no timer thread is left beyond those that existed before. A second poll
        // started by the refresh, or a poll still running after destroy, keeps it waiting.
        idleUntil(() -> before.containsAll(timers()));
    }
}
