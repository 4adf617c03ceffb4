/*
 * Binds each QuestionAnwserBean to a list row showing the question with its asker, the answer with
 * its answerer, and the praise and comment counts. Avatars load through Glide. When the app-wide
 * setting limits images to Wi-Fi and the device is off Wi-Fi, the default photo is shown instead.
 * Whether a row starts as praised comes from a local PraiseStore lookup by the answer's filed id.
 * Tapping praise posts to the server's "event" endpoint; on a "true" reply it raises the count in
 * both the bean and the row and records the answer in PraiseStore. Tapping the comment icon opens
 * CommentActivity for that answer, passing along the adapter's discussClosed flag.
 */
package com.galvovex.liangshanfabu.question.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.comment.ui.CommentActivity;
import com.galvovex.liangshanfabu.core.network.http.HttpClient;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.provider.PraiseStore;
import com.galvovex.liangshanfabu.question.bean.QuestionAnwserBean;
import com.galvovex.liangshanfabu.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class QuestionAnswerAdapter extends RecyclerView.Adapter<QuestionAnswerAdapter.QuestionAnswerViewHolder> {

    /**
     * The backing list is used by reference, so the caller's changes appear after a notify call; a
     * null list yields zero rows.
     */
    private List<QuestionAnwserBean> answers;
    private Context context;
    /**
     * Sent as "userID" in every praise request.
     */
    private String userId;
    /**
     * Passed through unchanged to CommentActivity under the "discussClosed" key.
     */
    private int discussClosed;
    /**
     * Local record of praised answers; it is queried on every bind and written after a successful
     * praise.
     */
    private final PraiseStore praiseStore;
    private String logTag = "QuestionAnwserAdapter";

    public QuestionAnswerAdapter(Context context,List<QuestionAnwserBean> answers,String userId,int discussClosed){
        this.context = context;
        this.answers = answers;
        this.userId = userId;
        this.discussClosed = discussClosed;
        praiseStore = new PraiseStore(context);
    }


    /**
     * Caches one row's views so binding does not repeat findViewById; the q_ ids hold the question
     * side and the a_ ids the answer side, plus the praise pair and the comment controls.
     */
    public static class QuestionAnswerViewHolder extends RecyclerView.ViewHolder{
        public TextView userTitle;
        public TextView userName;
        public TextView userTime;
        public ImageView userPhoto;

        public TextView answerTitle;
        public TextView answererName;
        public TextView answerTime;
        public ImageView answererPhoto;

        public TextView praiseCount;
        public ImageView praiseButton;

        /**
         * Shown in place of praiseButton once the answer is praised; binding keeps exactly one of
         * the two visible.
         */
        public ImageView cancelPraiseButton;

        public TextView commentCount;
        public ImageView commentButton;

        public QuestionAnswerViewHolder(View v){
            super(v);
            userTitle = (TextView) v.findViewById(R.id.q_user_title);
            userName = (TextView) v.findViewById(R.id.q_user_name);
            userTime = (TextView) v.findViewById(R.id.q_user_time);
            userPhoto = (ImageView) v.findViewById(R.id.q_user_photo);

            answerTitle = (TextView) v.findViewById(R.id.a_user_title);
            answererName = (TextView) v.findViewById(R.id.a_user_name);
            answerTime = (TextView) v.findViewById(R.id.a_user_time);
            answererPhoto = (ImageView) v.findViewById(R.id.a_user_photo);

            praiseCount = (TextView) v.findViewById(R.id.a_prise_count);
            praiseButton = (ImageView) v.findViewById(R.id.a_prise_btn);
            cancelPraiseButton = (ImageView) v.findViewById(R.id.a_prise_cancle_btn);

            commentCount = (TextView) v.findViewById(R.id.q_comment_count);
            commentButton = (ImageView) v.findViewById(R.id.q_comment_btn);

        }
    }

    @Override
    public QuestionAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        Log.i(logTag,"onCreateViewHolder:position "+viewType);

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_answer_list_item, parent, false);
        QuestionAnswerViewHolder viewHolder = new QuestionAnswerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final QuestionAnswerViewHolder holder, int position){
        Log.i(logTag,"onBindViewHolder:position "+position);

        // RecyclerView only asks for positions below getItemCount, so the list is non-null here.
        final QuestionAnwserBean answer = answers.get(position);
        holder.userTime.setText(answer.getDisplayTime());
        holder.userTitle.setText(answer.getQuestion());
        holder.userName.setText(answer.getAuthor());

        // With no icon URL, any pending Glide load on the recycled view is cleared first, so an
        // earlier row's request cannot later overwrite the default photo.
        if(!StringUtil.isEmpty(answer.getAuthorIcon())) {
            // Wi-Fi-only images with no Wi-Fi sets the default photo directly; every other case
            // lets Glide load with full disk caching and the default photo as placeholder.
            if (ReaderApplication.getInstance().dataManager.showImagesOnlyWiFi) {
                if (ReaderApplication.getInstance().dataManager.isWifi) {
                    Glide.with(context).load(answer.getAuthorIcon())
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(holder.userPhoto);
                }else
                {
                    holder.userPhoto
                            .setImageResource(R.drawable.userphoto);
                }
            } else {
                Glide.with(context).load(answer.getAuthorIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(holder.userPhoto);
            }
        } else {
            Glide.with(context).clear(holder.userPhoto);
            holder.userPhoto.setImageResource(R.drawable.userphoto);
        }

        // Both branches show the bean's stored count; only the button visibility depends on the
        // PraiseStore lookup.
        int pariseCount = 0;
        // A non-null result means the answer was praised earlier on this device. Visibility is set
        // in both branches because the holder may be recycled from a row in the other state.
        if(praiseStore.find(answer.getFiledId())!=null){
            holder.praiseButton.setVisibility(View.GONE);
            holder.cancelPraiseButton.setVisibility(View.VISIBLE);
            pariseCount = answer.getPariseCount();
        }else {
            holder.praiseButton.setVisibility(View.VISIBLE);
            holder.cancelPraiseButton.setVisibility(View.GONE);
            pariseCount = answer.getPariseCount();
        }

        holder.answerTime.setText(answer.getAnswerTime());
        holder.answerTitle.setText(answer.getAnswer());
        holder.answererName.setText(answer.getAnswerer());


        // Same three-way choice as the asker's photo above, applied to the answerer's view.
        if(!StringUtil.isEmpty(answer.getAnswererIcon())) {
            if (ReaderApplication.getInstance().dataManager.showImagesOnlyWiFi) {
                if (ReaderApplication.getInstance().dataManager.isWifi) {
                    Glide.with(context).load(answer.getAnswererIcon())
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(holder.answererPhoto);
                }else
                {
                    holder.answererPhoto
                            .setImageResource(R.drawable.userphoto);
                }
            } else {
                Glide.with(context).load(answer.getAnswererIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(holder.answererPhoto);
            }

        } else {
            Glide.with(context).clear(holder.answererPhoto);
            holder.answererPhoto.setImageResource(R.drawable.userphoto);
        }
        // Appending "" turns the int into text, since setText(int) would read the number as a
        // string resource id.
        holder.praiseCount.setText(pariseCount+"");
        holder.commentCount.setText(answer.getDiscussCount()+"");

        // Listeners are reassigned on every bind, so a recycled holder acts on the answer it now
        // shows, captured as final.
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false reaches CommentActivity as "isInput".
                openComment(false,answer);
            }
        });

        holder.praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible cancel button is the on-screen praised state; in that state only a
                // toast is shown and no request is sent.
                if (holder.cancelPraiseButton.getVisibility() == View.VISIBLE) {
                    Toast.makeText(context, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("AAA", "prise--0:");
                    // Sends the answer's filed id as a string together with the current userId and
                    // the app's androidId.
                    HttpClient.getInstance().request(getPraiseUrl(),
                            buildPraiseParams(userId, answer
                                    .getFiledId()+""), new RequestCallback<String>() {
                                @Override
                                public void onStart() {}

                                @Override
                                public void onSuccess(String result) {
                                    Log.i("AAA", "prise-onSuccess:" + result);
                                    // Only the exact body "true" counts as success; any other body
                                    // shows the failure toast and leaves the count and the store
                                    // untouched.
                                    if (result.equals("true")) {
                                        // Counts up from the bean, not the text view. For example,
                                        // a stored 5 becomes 6 in both the bean and the row, so a
                                        // later rebind shows the same value.
                                        int count = answer.getPariseCount() + 1;
                                        answer.setPariseCount(count );
                                        holder.praiseCount.setText(count+"");
                                        if (holder.praiseCount != null) {
                                            holder.praiseButton.setVisibility(View.GONE);
                                            holder.cancelPraiseButton .setVisibility(View.VISIBLE);
                                        }

                                        // Saving lets the next bind of this row find the answer in
                                        // PraiseStore and show the cancel button.
                                        praiseStore.save(answer);
                                    } else {
                                        Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    Log.i("AAA", "prise-onFail-0:" + message);
                                    Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        int count =  answers==null?0: answers.size();
        Log.i(logTag,"getItemCount:position "+count);
        return count;
    }

    /**
     * The bean supplies the id, its question text as the title and the answerer's icon as
     * imageUrl; the other extras are fixed values, except discussClosed, which comes from the
     * adapter.
     */
    public void openComment(boolean open,QuestionAnwserBean question){
        Intent intent = new  Intent(context,CommentActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", open);

        // The answer's filed id travels under the "newsid" key.
        bundle.putInt("newsid", question.getFiledId());
        bundle.putString("sourceType", "4");
        bundle.putInt("source", 4);
        bundle.putInt("type", 0);
        bundle.putString("imageUrl",question.getAnswererIcon());
        bundle.putString("title",question.getQuestion());
        bundle.putBoolean("isPdf",false);
        bundle.putInt("discussClosed",discussClosed);

        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Appends "event" to the app_global_address string resource; a base ending in "/api/" gives
     * ".../api/event".
     */
    private String getPraiseUrl() {
        String url = ReaderApplication.getInstance().getResources().getString(
                R.string.app_global_address)
                + "event";
        Log.d(logTag, "priseUrl==" + url);
        return url;
    }

    /**
     * The form holds the answer id, fixed "type" and "eventType" codes, the user id, the device's
     * androidId as "userOtherID" and the app's site id as text.
     */
    private HashMap buildPraiseParams(String userId, String answerId) {
        HashMap map = new HashMap();
        map.put("id", answerId);
        map.put("type", "8");
        map.put("eventType", "1");
        map.put("userID", userId);
        map.put("userOtherID", ReaderApplication.getInstance().androidId);
        map.put("siteID",
                ReaderApplication.siteId + "");

        Log.d(logTag, "priseMap==" + map);
        return map;
    }
}
