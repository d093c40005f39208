/*
 * Shows chat messages as bubbles, picking one of two layouts per message from its author value.
 * The adapter keeps the list it is handed, and add, remove and setData change or replace that same
 * list, each followed by a full refresh.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Message;

import java.util.ArrayList;
import java.util.Collections;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<ChatRecyclerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<Message> data;
    private Context context;

    public ChatRecyclerAdapter(Context context, ArrayList<Message> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reverses the caller's list in place before showing it, so the caller sees the new order as
     * well; [m1, m2, m3] is both displayed and left as [m3, m2, m1].
     */
    public void setData(ArrayList<Message> data){
        this.data = data;
        Collections.reverse(data);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and returns the new index, e.g. 4 when the list held four messages
     * before.
     */
    public int add(Message message) {
        data.add(message);
        notifyDataSetChanged();
        return data.size() - 1;
    }

    /** Removes this very message wherever it now stands; nothing when a new list replaced it. */
    public void remove(Message message) {
        data.remove(message);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates message_from; any other type, including the base default, inflates
        // message_to.
        View view = inflater.inflate(viewType == 1 ? R.layout.message_from : R.layout.message_to, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        Message message = data.get(position);
        // Only author value 1 gets type 1; every other author uses the base class's type.
        if (message.getAuthor() == 1){
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = data.get(position);
        holder.message.setText(message.getMessage());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView message;

        public ViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
        }
    }
}
