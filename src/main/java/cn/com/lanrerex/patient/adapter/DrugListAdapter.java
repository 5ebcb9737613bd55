/*
 * Shows a filterable list of drugs. Each row shows a name, and a letter header appears where the
 * initial of the QP field changes from the row before. displayedDrugs is what the list shows. The
 * first time filtering runs, it copies displayedDrugs into allDrugs, and every later filter result
 * replaces displayedDrugs and refreshes the list. When sections are enabled, section start
 * positions and titles are recomputed from displayedDrugs on each notifyDataSetChanged and on each
 * empty filter result. Headers and sections only form sensible groups if rows are already ordered
 * by initial.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.com.lanrerex.patient.reflect.BK_YPXXX;
import cn.com.lanrerex.patient.util.HtmlTextUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 药品列表项适配器
 */
public class DrugListAdapter extends BaseAdapter implements Filterable
{
    /** 药品点击事件监听器 */
    OnDrugClickListener  listener;

    /**
     * Stays null when the constructor gets a null context. getView then returns convertView
     * without binding anything.
     */
    private LayoutInflater inflater;
    /**
     * Has package access so DrugItemClickListener can read the drug at a clicked position.
     */
    List<BK_YPXXX>         displayedDrugs;
    /**
     * Null until the first filter run, which fills it with a snapshot of displayedDrugs.
     */
    private List<BK_YPXXX> allDrugs;
    private DrugFilter   filter;
    /**
     * Guards copies of allDrugs, because Filter runs performFiltering on a worker thread.
     */
    private final Object lock               = new Object();
    private boolean      sectionsEnabled    = false;
    /**
     * Maps each initial to the position where its section starts.
     */
    private HashMap<String, Integer> sectionIndexes;
    /**
     * Holds one slot per row. A slot has a title only where a section starts and is null
     * everywhere else.
     */
    private String[]                 sectionTitles;

    /**
     * 药品列表项构造
     */
    public DrugListAdapter(Context context, List<BK_YPXXX> allDrugs,
            OnDrugClickListener listener,boolean sectionsEnabled)
    {
        super();
        // With a null context nothing is set, so the list, listener and sections all keep their
        // default values.
        if(context!=null){
            inflater = LayoutInflater.from(context);
            // The constructor's allDrugs argument becomes the displayed list. The allDrugs field
            // stays null until filtering.
            this.displayedDrugs = allDrugs == null ? new ArrayList<BK_YPXXX>()
                    : allDrugs;
            this.listener = listener;
            this.sectionsEnabled = sectionsEnabled;
            if (this.sectionsEnabled)
                buildSections(this.displayedDrugs);
        }
    }
    @Override
    public void notifyDataSetChanged() {
        // Sections are rebuilt before super notifies observers, so anything reading them during
        // the refresh sees the new values.
        if(this.sectionsEnabled)buildSections(this.displayedDrugs);
        super.notifyDataSetChanged();
    }
    public int getCount()
    {
        return displayedDrugs.size();
    }

    public Object getItem(int position) {
        return displayedDrugs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public HashMap<String, Integer> getSectionIndexes() {
        return this.sectionIndexes;
    }

    public void setSectionIndexes(HashMap<String, Integer> sectionIndexes) {
        this.sectionIndexes = sectionIndexes;
    }

    public String[] getSectionTitles() {
        return this.sectionTitles;
    }

    public void setSectionTitles(String[] sectionTitles) {
        this.sectionTitles = sectionTitles;
    }

    /**
     * 列表项实际显示信息 <br>
     */
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (inflater != null){
            /** 列表项控件持有对象 */
            ViewHolder holder;
            if (convertView == null)
            {
                convertView = inflater.inflate(
                        R.layout.item_disease_list, parent, false);
                holder = new ViewHolder();
                holder.letterView = (TextView)convertView.findViewById(R.id.textView1);
                holder.nameView = (TextView)convertView.findViewById(R.id.textView2);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            holder.nameView.setText(HtmlTextUtils.unescapeHtml(
                    displayedDrugs.get(position).YPMC == null ? ""
                            : displayedDrugs.get(position).YPMC));
            // Row 0 compares against " ", which no initial equals, so the first row always shows a
            // header. For example, a QP of "abc" after "axy" gives A after A, so the header is
            // hidden, and "bcd" next gives B, so the header is shown.
            String curInitial = getInitial(displayedDrugs.get(position).QP);
            String previousInitial = position - 1 >= 0 ? getInitial(displayedDrugs.get(position - 1).QP) : " ";

            if (!previousInitial.equals(curInitial)) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(curInitial);
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
            // A new listener is made on each bind because a recycled row may now stand for a
            // different position.
            convertView.setOnClickListener(new DrugItemClickListener(this, position));
        }
        return convertView;
    }
    /**
     * 搜索过滤器 <br>
     */
    @Override
    public Filter getFilter()
    {
        if (filter == null)
        {
            filter = new DrugFilter();
        }
        return filter;
    }
    /**
     * 依据数据源内各子对象拼音内容分类 获取目录区域信息，每类分区的起始项位置、每区标题信息
     *
     * @param diseases
     *            数据源
     */
    private void buildSections(List<BK_YPXXX> diseases) {

        // LinkedHashMap keeps insertion order, so sections come out in list order.
        this.sectionIndexes = new LinkedHashMap<String, Integer>();
        this.sectionTitles = new String[diseases.size()];
        // This check runs after diseases.size() has already been called above.
        if (diseases == null || diseases.size() == 0)
            return;

        // region 添加目录区间分类信息
        for (int i = 0, len = diseases.size(); i < len; i++) {
            String curInitial = getInitial(diseases.get(i).QP);
            String previousInitial = i - 1 >= 0 ? getInitial(diseases.get(i - 1).QP) : " ";

            // Uses the same comparison as getView, so the headers and the section data agree. If
            // an initial appears again later, its map entry is overwritten. For example, initials
            // A, B, A map A to 2.
            if (!previousInitial.equals(curInitial)) {
                String INITIAL = getInitial(diseases.get(i).QP);
                sectionIndexes.put(INITIAL, i);
                sectionTitles[i] = INITIAL;
            }
        }
    }
    /**
     * 获取某个字符的大写字母
     */
    private String getInitial(String str) {
        // Trims the string and returns its first character in upper case if that character is an
        // ASCII letter. Otherwise it returns "#", and null or blank input also gives "#". For
        // example, " xyz" gives "X" and "1ab" gives "#".
        return str == null ? "#" : str.trim().length() == 0 ? "#" : Pattern.compile("^[A-Za-z]+$").matcher(
                str.trim().substring(0, 1)).matches() ? String.valueOf(Character.toUpperCase(
                str.trim().substring(0, 1).charAt(0))) : "#";
    }
    private class DrugFilter extends Filter {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // When a result is turned into text, for example for auto-complete, the drug name is
            // used.
            return ((BK_YPXXX)resultValue).YPMC;
        }
        @SuppressWarnings("unchecked")
        @Override
        protected FilterResults performFiltering(CharSequence prefix)
        {
            FilterResults results = new FilterResults();

            // The snapshot is taken only once, on the first filter run, so later runs always
            // filter the original full list.
            if (allDrugs == null)
            {
                synchronized (lock)
                {
                    allDrugs = new ArrayList<BK_YPXXX>(
                            displayedDrugs);
                }
            }

            // An empty or null prefix gives a copy of the full list.
            if (prefix == null || prefix.length() == 0)
            {
                ArrayList<BK_YPXXX> list;
                synchronized (lock)
                {
                    list = new ArrayList<BK_YPXXX>(allDrugs);
                }
                results.values = list;
                results.count = list.size();
            } else
            {
                // Matching is a case-insensitive substring test against the name, JP and QP. Null
                // fields count as empty strings, which match nothing unless the prefix is empty.
                String prefixString = prefix.toString().toLowerCase();
                // 复制目录数据源
                ArrayList<BK_YPXXX> values;
                synchronized (lock)
                {
                    values = new ArrayList<BK_YPXXX>(
                            allDrugs);

                }
                final int count = values.size();
                List<BK_YPXXX> newValues = new ArrayList<BK_YPXXX>();
                for (int i = 0; i < count; i++)
                {
                    BK_YPXXX drug = values.get(i);
                    String drugName = drug.YPMC == null ? "" : drug.YPMC
                            .toLowerCase();
                    String JP = drug.JP == null ? "" : drug.JP.toLowerCase();
                    String QP = drug.QP == null ? "" : drug.QP.toLowerCase();
                    boolean isMatch = drugName.contains(prefixString) || JP.contains(prefixString) || QP.contains(prefixString);
                    if (isMatch)
                    {
                        newValues.add(drug);
                    }else{
                        String[]arrays = drugName.split(" ");
                        for (int j = 0; j < arrays.length; j++) {
                            if(arrays[j].contains(prefixString)){
                                newValues.add(drug);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // 刷新目录数据
            displayedDrugs = (List<BK_YPXXX>) results.values;
            // An empty result invalidates instead. That path does not go through the overridden
            // notifyDataSetChanged, so sections are rebuilt here first.
            if (results.count > 0)
            {
                notifyDataSetChanged();
            } else
            {
                if (sectionsEnabled) buildSections(displayedDrugs);
                notifyDataSetInvalidated();
            }
        }
    }
    /**
     * 列表项控件持有对象 <br>
     */
    private class ViewHolder
    {
        /**
         * Caches the two text views of an inflated row so rebinding does not look them up again.
         */
        TextView nameView,letterView;
    }

    /** 药品点击事件监听器 */
    public interface OnDrugClickListener
    {
        /**
         * 药品点击事件处理
         */
        void onDrugClick(BK_YPXXX drug);
    }

}
