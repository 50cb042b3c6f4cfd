/*
 * Renders one message row whose headline and quoted text are built from the message type. The
 * constructor binds the row layout and sends taps on the reply button and on the whole row to the
 * same OnItemClickListener. It also gives the quoted text a rounded, skin-coloured background.
 * Bind rebuilds both texts on every bind, and onClick forwards the tapped view with the row's
 * adapter position.
 */
package com.norrenix.video.live.bbt_video.personal.message.adapter;

import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.personal.message.info.Message;
import com.norrenix.video.live.databinding.ItemCommentMessageBinding;

import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;

public class CommentMessageViewHolder extends RecycleViewHolder<Message> implements View.OnClickListener {
    /**
     * May be null; onClick then ignores the tap.
     */
    private OnItemClickListener listener;
    private ItemCommentMessageBinding binding;

    public CommentMessageViewHolder(View itemView, OnItemClickListener itemClickListener) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.replyButton.setOnClickListener(this);
        binding.itemLayout.setOnClickListener(this);
        this.listener = itemClickListener;
        // The 5 dp radius is converted to pixels once; RoundRectShape takes eight values, an x and
        // a y radius for each of the four corners.
        int radius = 5;
        int radiusPx = DensityUtil.dp2px(itemView.getContext(), radius);
        float[] outerR = new float[]{radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx};// 四个角设成圆角
        RectF inset = new RectF(0, 0, 0, 0);
        float[] innerR = new float[]{0, 0, 0, 0, 0, 0, 0, 0};// 内部矩形的四个角不圆角
        RoundRectShape roundRectShape = new RoundRectShape(outerR, inset, innerR);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        // The fill colour is read from SkinColors once, when the holder is created, not on each
        // Bind.
        shapeDrawable.getPaint().setColor(SkinColors.getColor(R.color.colorEditTextBg));
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);


        // 设置背景
        ViewCompat.setBackground(binding.contentText,shapeDrawable);
    }

    @Override
    public void Bind(@NonNull Message inputData) {
        binding.setMessage(inputData);
        //操作：评论    对象：我的文章/视频/等
        String operateTarget = "";
        String operateAction = "";
        // Types 1 and 17 give the same pair, as do 0 and 4097 for the target. Example: type 16
        // sets target 视频 and action 评论, so the headline becomes 评论我的视频.
        if (inputData.getMessageType() == 0){
            operateTarget = "文章";
            operateAction = "评论";
        }
        if (inputData.getMessageType() == 16){
            operateTarget = "视频";
            operateAction = "评论";
        }
        if (inputData.getMessageType() == 1){
            operateTarget = "评论";
            operateAction = "回复";
        }
        if (inputData.getMessageType() == 17){
            operateTarget = "评论";
            operateAction = "回复";
        }
        if (inputData.getMessageType() == 4097){
            operateTarget = "文章";
            operateAction = "收藏";
        }
        if (inputData.getMessageType() == 4113){
            operateTarget = "视频";
            operateAction = "收藏";
        }
        // A type outside the six above leaves both parts empty, so the headline is only the fixed
        // middle text; MessageAdapter routes only these six types to this holder.
        StringBuilder topText = new StringBuilder().append(operateAction).append("我的").append(operateTarget);
        binding.titleText.setText(topText);

        StringBuilder bottomText = new StringBuilder();
        // Reply types 1 and 17 quote the content of the message being replied to; every other type
        // quotes the item's title.
        if (inputData.getMessageType() == 1 ||
                inputData.getMessageType() == 17) {
            bottomText.append(operateTarget).append(":").append(inputData.getTargetMessageContent());
        } else {
            bottomText.append(operateTarget).append(":").append(inputData.getTitle());
        }

        binding.contentText.setText(bottomText);

        // Applies the bound Message now rather than on the next frame, so a recycled row does not
        // briefly show the previous message's bound fields.
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        if (null != listener){
            // Receivers tell the reply button from the row by the view passed in.
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is being removed
            // or rebound.
            listener.onItemClick(v , getAdapterPosition());
        }
    }
}
