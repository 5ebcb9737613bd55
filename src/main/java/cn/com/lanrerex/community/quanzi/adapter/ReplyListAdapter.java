/*
 * Renders the replies of a post in a ListView. Each PostReplyBean becomes a row with the replier's
 * avatar, name, floor, time and URL-decoded content (plain or with a search keyword highlighted),
 * an optional image, an optional quote of the reply it answers, and a praise button; only the
 * first row shows the description header. An empty list still yields one placeholder row from a
 * separate layout. Row actions go to small listener classes built on each bind, which call the
 * constructor's ReplyListener or, for praise, send through this adapter's praiseService.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.PostReplyBean;
import cn.com.lanrerex.community.quanzi.service.PraiseReplyService;
import cn.com.lanrerex.community.type.PostSearchType;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.ExpressionUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/*
 *帖子回复列表适配器
 */
public class ReplyListAdapter extends BaseAdapter {

    /**
     * Package-private so the helper listeners can read resources from it and show toasts and
     * dialogs on it.
     */
    Activity activity;
    private LayoutInflater inflater;
    /**
     * There is one service per adapter, shared by every row: PraiseClickListener sets a new
     * request on it before each send.
     */
    PraiseReplyService praiseService;

    private List<PostReplyBean> replies;
    /**
     * These paging values are only stored and handed back through their getters; getView does not
     * read them.
     */
    private int pageIndex;
    private int pageCount;
    private int totalCount;
    /**
     * getView compares this with PostSearchType.TIEZI's code to choose between plain content and
     * keyword highlighting.
     */
    private int type;
    private String keyword;

    private Handler handler;
    /**
     * The default user picture stands in while loading, for an empty URL and on failure; images
     * are cached in memory and on disk, downsampled by powers of two and decoded as RGB_565.
     */
    DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.sjhy_photo_default_user_large_new)
            .showImageForEmptyUri(R.drawable.sjhy_photo_default_user_large_new).showImageOnFail(R.drawable.sjhy_photo_default_user_large_new).cacheOnDisc(true)
            .cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();

    ReplyListener listener;

    /**
     * Every method receives the position the used row was bound to.
     */
    public interface ReplyListener {
        void onAvatarClick(int position);

        void onImageClick(int position);

        void onComplainClick(int position);

        void onReplyClick(int position);

        void onItemLongClick(int position);
    }

    public ReplyListAdapter(Activity activity, List<PostReplyBean> replies, int type, String keyword, ReplyListener listener, Handler handler) {
        super();
        this.activity = activity;
        // A null list becomes an empty one, so getCount and getItemViewType can call size()
        // directly.
        this.replies = replies == null ? new ArrayList<PostReplyBean>() : replies;
        this.type = type;
        this.keyword = keyword;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
        praiseService = new PraiseReplyService(activity);
        this.handler = handler;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<PostReplyBean> getReplies() {
        return replies;
    }

    /**
     * Unlike the constructor, this stores the list as given, so it must be non-null;
     * notifyDataSetChanged must follow for the rows to redraw.
     */
    public void setReplies(List<PostReplyBean> replies) {
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the placeholder can be shown, e.g. 0 replies give
        // 1 row and 3 replies give 3.
        return replies.size() == 0 ? 1 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the placeholder and type 1 is a reply; all rows share one type, since it
        // depends only on whether the list is empty.
        return replies.size() == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep recycled placeholder views from being handed to reply rows, whose bind
        // reads a ReplyViewHolder from the tag.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == 0) {// 空记录条
            convertView = inflater.inflate(R.layout.sjhy_tiezi_item2_empty, null);
        } else {

            ReplyViewHolder holder;

            // With no recycled view, the reply layout is inflated and its fifteen children are
            // looked up once, then kept in the holder on the view's tag.
            if (convertView == null) {
                holder = new ReplyViewHolder();

                convertView = inflater.inflate(R.layout.sjhy_tiezi_item2, null);
                holder.wholeLayout = (RelativeLayout) convertView.findViewById(R.id.post_detail_item_reply_whole_layout);
                holder.description = (TextView) convertView.findViewById(R.id.post_detail_item_description_tv);
                holder.userAvatar = (ImageView) convertView.findViewById(R.id.post_detail_item_reply_user_imgv);
                holder.userName = (TextView) convertView.findViewById(R.id.post_detail_item_reply_user_tv);
                holder.typeText = (TextView) convertView.findViewById(R.id.post_detail_item_reply_type_tv);
                holder.dateText = (TextView) convertView.findViewById(R.id.post_detail_item_reply_date_tv);
                holder.contentText = (TextView) convertView.findViewById(R.id.post_detail_item_reply_content_tv);
                holder.contentImage = (ImageView) convertView.findViewById(R.id.post_detail_item_reply_content_imgv);
                holder.replyToLayout = (RelativeLayout) convertView.findViewById(R.id.post_detail_item_replyto_layout);
                holder.replyToUser = (TextView) convertView.findViewById(R.id.post_detail_item_replyto_user_tv);
                holder.replyToDate = (TextView) convertView.findViewById(R.id.post_detail_item_replyto_date_tv);
                holder.replyToContent = (TextView) convertView.findViewById(R.id.post_detail_item_replyto_content_tv);
                holder.complainView = (TextView) convertView.findViewById(R.id.post_detail_item_replyto_complain_tv);
                holder.praiseView = (TextView) convertView.findViewById(R.id.post_detail_item_replyto_praise_tv);
                holder.replyView = (TextView) convertView.findViewById(R.id.post_detail_item_replyto_reply_tv);

                convertView.setTag(holder);
            } else {
                holder = (ReplyViewHolder) convertView.getTag();
            }

            // getSquence gives the replier's floor as an int, while getTwo_squence gives the
            // quoted floor as a string, which is parsed further down.
            PostReplyBean reply = replies.get(position);
            String ownUserAvatar = reply.getOne_userImageUrl();
            String ownUserName = reply.getOne_userName();

            int ownUserFloor = reply.getSquence();
            String ownUserReplyDate = reply.getOne_date();
            String ownUserReplyContent = reply.getOne_content();
            String ownUserReplyImage = reply.getOne_imageUrl();

            String targetUserName = reply.getTwo_userName();
            String targetUserFloor = reply.getTwo_squence();
            String targetUserDate = reply.getTwo_date();
            String targetUserContent = reply.getTwo_content();

            int praiseStatus = reply.getOne_praiseStatus();
            int praiseNum = reply.getOne_praiseCount();


            // 设置帖子来源描述标题
            holder.description.setVisibility(position > 0 ? View.GONE : View.VISIBLE);

            // 设置发帖人头像
            ImageLoader.getInstance().displayImage(ownUserAvatar, holder.userAvatar, avatarOptions);

            // 设置发帖人用户名
            holder.userName.setText(CommonUtils.isEmptyString(ownUserName) ? activity.getResources().getString(R.string.str_sjhy_null_nickname_txt)
                    + reply.getOne_userId() : ownUserName.trim());

            // 设置几楼
            if (ownUserFloor == 1) {
                // Floors 1 and 2 get their own labels from string resources; other floors fall to
                // the numbered form below.
                holder.typeText.setText(activity.getResources().getString(R.string.str_sjhy_posts_reply_first_floor_txt));
            } else if (ownUserFloor == 2) {
                holder.typeText.setText(activity.getResources().getString(R.string.str_sjhy_posts_reply_second_floor_txt));
            } else {
                // Floors other than 1 and 2 are numbered from the stored ownUserFloor, e.g. 7
                // plus the suffix.
                holder.typeText.setText(ownUserFloor + activity.getResources().getString(R.string.str_sjhy_posts_reply_floor_num_txt));
            }

            // 设置帖子发贴时间
            holder.dateText.setText(CommonUtils.getTimeAgo(ownUserReplyDate));

            // 设置帖子内容

            // URL 解码
            try {
                // The content must be non-null, since it is trimmed; it is decoded only when
                // non-empty after trimming, e.g. "a%20b" becomes "a b". If decoding throws, the
                // stack trace is printed and the undecoded text is shown.
                if (!CommonUtils.isEmptyString(ownUserReplyContent.trim())) {
                    ownUserReplyContent = URLDecoder.decode(ownUserReplyContent.trim(), "UTF-8");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Type TIEZI never highlights; any other type highlights the keyword when the checks
            // below allow it. Empty content is shown as an empty string rather than parsed.
            if (this.type == PostSearchType.TIEZI.getCode()) {// 不带关键字高亮

                holder.contentText
                        .setText(CommonUtils.isEmptyString(ownUserReplyContent.trim()) ? "" : ExpressionUtil.parseFaces(
                                activity, ownUserReplyContent.trim()));

            } else {// 带关键字高亮

                // The match uses String.contains, so it is exact and case-sensitive, e.g. keyword
                // "abc" does not match "ABC"; only a match makes highlightText replace parseFaces.
                if (CommonUtils.isEmptyString(keyword) || CommonUtils.isEmptyString(ownUserReplyContent.trim())
                        || !ownUserReplyContent.trim().contains(keyword)) {// 关键字为空、内容为空、搜索关键字不包含在内容中，不对内容做高亮
                    holder.contentText
                            .setText(CommonUtils.isEmptyString(ownUserReplyContent.trim()) ? "" : ExpressionUtil
                                    .parseFaces(activity, ownUserReplyContent.trim()));
                } else {// 非上述情况，内容需要高亮显示
                    holder.contentText.setText(ExpressionUtil
                            .highlightText(activity, ownUserReplyContent.trim(), keyword));
                }

            }

            // 设置图片
            if (CommonUtils.isEmptyString(ownUserReplyImage)) {
                // Hiding the view matters for recycled rows, which may still hold an earlier
                // reply's image.
                holder.contentImage.setVisibility(View.GONE);
            } else {

                holder.contentImage.setVisibility(View.VISIBLE);
                // Once the bitmap arrives, ReplyImageLoadListener resizes the view to the screen
                // width less 72dp, keeping the bitmap's aspect ratio.
                ImageLoader.getInstance().displayImage(ownUserReplyImage, holder.contentImage, new ReplyImageLoadListener(this, holder));
            }

            // 设置回复哪个人的
            if (CommonUtils.isEmptyString(targetUserName)) {
                // An empty quoted user name hides the whole quote block, so recycled rows also
                // drop an old quote.
                holder.replyToLayout.setVisibility(View.GONE);
            } else {
                holder.replyToLayout.setVisibility(View.VISIBLE);
                // The quoted floor must be a numeric string; Integer.valueOf throws
                // NumberFormatException otherwise.
                int floor = Integer.valueOf(targetUserFloor);
                String floorTxt;
                if (floor == 1) {
                    floorTxt = activity.getResources().getString(R.string.str_sjhy_posts_reply_first_floor_txt);
                } else if (floor == 2) {
                    floorTxt = activity.getResources().getString(R.string.str_sjhy_posts_reply_second_floor_txt);
                } else {
                    // Like the poster's own floor, this uses the stored floor text, e.g. "7"
                    // plus the suffix.
                    floorTxt = targetUserFloor + activity.getResources().getString(R.string.str_sjhy_posts_reply_floor_num_txt);
                }

                // The user name is HTML-escaped before Html.fromHtml, so characters such as < or &
                // in it show literally instead of being read as markup; it is colored #26addf.
                holder.replyToUser.setText(Html.fromHtml(floorTxt + "<font color='#26addf'>" + TextUtils.htmlEncode(targetUserName) + "</font>"
                        + activity.getResources().getString(R.string.str_sjhy_posts_replyto_description_txt)));
                holder.replyToDate.setText(CommonUtils.getTimeAgo(targetUserDate));

                try {
                    // The quoted content must be non-null, since it is trimmed below; it is
                    // URL-decoded only when non-empty, and a decoding failure leaves the raw text.
                    if (!CommonUtils.isEmptyString(targetUserContent)) {
                        targetUserContent = URLDecoder.decode(targetUserContent, "UTF-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.replyToContent
                        .setText(CommonUtils.isEmptyString(targetUserContent.trim()) ? "" : ExpressionUtil.parseFaces(
                                activity, targetUserContent.trim()));
            }

            // 判断赞按钮
            Drawable drawable;
            // A praise status of 0 shows the normal icon; any other value shows the highlighted
            // one.
            if (praiseStatus == 0) {
                drawable = activity.getResources().getDrawable(R.drawable.sjhy_praise_normal);
            } else {
                drawable = activity.getResources().getDrawable(R.drawable.sjhy_praise_hot);
            }

            // setCompoundDrawables draws each drawable at its bounds, so they are set to the
            // drawable's minimum size first; without them the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseView.setCompoundDrawables(drawable, null, null, null);
            // Counts above 9999 show the overflow string, e.g. 10000 does while 9999 shows "9999";
            // the int is turned into text first, as setText(int) would treat it as a string
            // resource id.
            holder.praiseView.setText(praiseNum > 9999 ? activity.getString(R.string.str_sjhy_tiezixiangqing_number_more_txt)
                    : new StringBuilder().append(praiseNum).toString());

            // 设置每个按钮的点击事件
            holder.userAvatar.setClickable(true);
            // Listeners are created on every bind with the current position and reply, so a
            // recycled view always reports the row it now shows.
            holder.userAvatar.setOnClickListener(new ReplyAvatarClickListener(this, position));

            if (!CommonUtils.isEmptyString(ownUserReplyImage)) {
                holder.contentImage.setClickable(true);
                holder.contentImage.setOnClickListener(new ReplyImageClickListener(this, position));
            }

            holder.complainView.setOnClickListener(new ReplyComplainClickListener(this, position));

            // The praise listener gets this row's holder and current count, so its response can
            // update the same views.
            holder.praiseView.setOnClickListener(new PraiseClickListener(this, reply, holder, praiseNum));

            holder.replyView.setOnClickListener(new ReplyReplyClickListener(this, position));

            // Long presses are taken on the whole row layout, and the listener returns false so
            // the press is not consumed.
            holder.wholeLayout.setOnLongClickListener(new ReplyLongClickListener(this, position));
        }

        return convertView;
    }


    /**
     * Holds a row's child views so findViewById runs only when the row is first inflated;
     * contentImage and praiseView stay package-private for ReplyImageLoadListener and
     * PraiseNetListener.
     */
    class ReplyViewHolder {
        private RelativeLayout wholeLayout;
        private TextView description;
        private ImageView userAvatar;
        private TextView userName;
        private TextView typeText;
        private TextView dateText;
        private TextView contentText;
        ImageView contentImage;
        private RelativeLayout replyToLayout;
        private TextView replyToUser;
        private TextView replyToDate;
        private TextView replyToContent;
        private TextView complainView;
        TextView praiseView;
        private TextView replyView;
    }
}
