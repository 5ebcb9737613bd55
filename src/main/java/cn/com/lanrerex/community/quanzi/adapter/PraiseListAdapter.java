/*
 * Lists the users who praised something, one row per PraiseInfoBean with an avatar, a nickname and
 * a remark. The constructor swaps a null list for an empty one so getCount can call size()
 * directly. Rows are recycled through a PraiseViewHolder kept in the view's tag. Avatars load
 * through the shared ImageLoader with the options below, which show the default user picture while
 * loading, for an empty URL and on failure.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.PraiseInfoBean;
import cn.com.lanrerex.community.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/*
 * 点赞用户列表适配器
 */
public class PraiseListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PraiseInfoBean> praises;
    /**
     * Images are cached in memory and on disk, downsampled by powers of two, and decoded as
     * RGB_565, which uses two bytes per pixel instead of the four of ARGB_8888.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.sjhy_photo_default_user_large_new)
            .showImageForEmptyUri(R.drawable.sjhy_photo_default_user_large_new).showImageOnFail(R.drawable.sjhy_photo_default_user_large_new).cacheOnDisc(true)
            .cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();

    public PraiseListAdapter(Context context, List<PraiseInfoBean> praises) {
        super();
        this.context = context;
        this.praises = praises == null ? new ArrayList<PraiseInfoBean>() : praises;
        inflater = LayoutInflater.from(context);
    }

    public List<PraiseInfoBean> getPraises() {
        return praises;
    }

    /**
     * The list given here must be non-null, since getCount calls size() on it without the null
     * check the constructor makes; notifyDataSetChanged must follow for the rows to redraw.
     */
    public void setPraises(List<PraiseInfoBean> praises) {
        this.praises = praises;
    }

    @Override
    public int getCount() {
        return praises.size();
    }

    @Override
    public Object getItem(int position) {
        return praises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PraiseViewHolder holder;
        // Children are inflated and looked up only when there is no recycled view; otherwise the
        // holder comes back from the tag.
        if (convertView == null) {
            holder = new PraiseViewHolder();

            convertView = inflater.inflate(R.layout.sjhy_praise_detail_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.praise_detail_user_imgv);
            holder.nickname = (TextView) convertView.findViewById(R.id.praise_detail_nickname_tv);
            holder.remark = (TextView) convertView.findViewById(R.id.praise_detail_remark_tv);

            convertView.setTag(holder);
        } else {
            holder = (PraiseViewHolder) convertView.getTag();
        }

        PraiseInfoBean praise = praises.get(position);
        String avatarUrl = praise.getPraiseLogoUrl();
        String nickname = praise.getPraiseName();
        String remark = praise.getPraiseRemark();

        ImageLoader.getInstance().displayImage(avatarUrl, holder.avatar, options);
        // The nickname must be non-null. It is trimmed before the check, so a name of only spaces
        // counts as empty and falls back to the no-nickname string followed by the praiser's id.
        holder.nickname.setText(CommonUtils.isEmptyString(nickname.trim()) ? context.getResources().getString(R.string.str_sjhy_null_nickname_txt)
                + praise.getPraiseId() : nickname.trim());
        // The remark must be non-null, as it is trimmed before display.
        holder.remark.setText(remark.trim());

        return convertView;
    }

    class PraiseViewHolder {
        private ImageView avatar;
        private TextView nickname;
        private TextView remark;
    }

}
