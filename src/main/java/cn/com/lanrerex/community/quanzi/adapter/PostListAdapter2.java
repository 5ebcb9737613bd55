/*
 * Shows posts in a ListView, one row per NewPostBean: its name as the title, its belong value as
 * the author, its time string passed through CommonUtils.getTimeAgo, and its zan count. Rows are
 * recycled with a PostViewHolder kept in each view's tag, so child lookups run only when a row is
 * first inflated. A null list counts as empty, while getPost and getView read the list directly
 * and expect a valid position.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.util.CommonUtils;

import java.util.List;

/**
 * 帖子列表适配器
 */
public class PostListAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NewPostBean> posts;
    private Context context;

    public PostListAdapter2(Context context, List<NewPostBean> posts) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.posts = posts;
    }

    public List<NewPostBean> getPosts() {
        return posts;
    }

    /**
     * Only the reference is replaced; notifyDataSetChanged must follow for the ListView to show
     * the new posts.
     */
    public void setPosts(List<NewPostBean> posts) {
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts == null ? 0 : posts.size();
    }

    public NewPostBean getPost(int position) {
        return posts.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getPost(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostViewHolder holder;

        // Without a recycled view the row layout is inflated and each child is looked up once,
        // then the holder rides on the view's tag for reuse.
        if (convertView == null) {
            holder = new PostViewHolder();
            convertView = inflater.inflate(R.layout.sjhy_quanzitiezi_list_item, null);

            holder.bestLayout = (LinearLayout) convertView.findViewById(R.id.llNewBest);
            holder.topView = (TextView) convertView.findViewById(R.id.tvTop);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_text);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_text);
            holder.numberView = (TextView) convertView.findViewById(R.id.number_texts);

            convertView.setTag(holder);
        } else {
            holder = (PostViewHolder) convertView.getTag();
        }

        NewPostBean post = posts.get(position);
        String title = post.getName();
        String author = post.getBelong();
        String date = post.getTime();
        // The zan count is turned into text, e.g. 12 becomes "12"; passing the int straight to
        // setText would make TextView read it as a string resource id.
        String number = new StringBuilder().append(post.getZan()).toString();

        holder.titleView.setText(title);
        holder.nameView.setText(author);
        holder.dateView.setText(CommonUtils.getTimeAgo(date));
        holder.numberView.setText(number);

        return convertView;
    }

    class PostViewHolder {
        LinearLayout bestLayout;
        TextView topView;
        TextView titleView;
        TextView nameView;
        TextView dateView;
        TextView numberView;
    }

}
