/*
 * Builds a page listing the abnormal items of an exam report. The constructor reduces the report's
 * department groups to copies that hold only details whose isSick is "true", and keeps the
 * report's sicks strings. createView later writes those strings as a numbered list, puts the
 * adapter's count into the count label, and binds the reduced groups through InformeContentAdapter
 * with the item listener, while the diet view gets the other listener. hasProjects lets a caller
 * test for an empty result before showing the page.
 */
package cn.com.lanrerex.patient.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.InformeContentAdapter;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.entity.Departments;
import cn.com.lanrerex.patient.entity.Details;
import cn.com.lanrerex.patient.entity.ExamReport;
import cn.com.lanrerex.patient.entity.Groups;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class AbnormalProjectPage extends ItemFactory {

    /**
     * Handed to InformeContentAdapter in createView, so it receives the clicks raised inside the
     * list rows.
     */
    private View.OnClickListener adapterClickListener;

    private List<Groups> projects;
    private List<String> descriptions;
    private View.OnClickListener dietClickListener;

    public AbnormalProjectPage(Context context, ExamReport report, View.OnClickListener itemClickListener, View.OnClickListener dietClickListener) {
        super(context);
        this.adapterClickListener = itemClickListener;
        this.dietClickListener = dietClickListener;
        // Built once here, so createView shows the report as it was at construction and later
        // changes to the report are not seen.
        this.projects = buildProjects(report);
        this.descriptions = report.sicks;
    }

    /**
     * True when at least one group kept a detail with isSick "true".
     */
    public boolean hasProjects() {
        return projects.size() > 0;
    }


    @Override
    public View createView(ViewGroup parent) {
        View rootView = getInflater().inflate(R.layout.page_abnormal_projects, parent, false);
        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        rootView.findViewById(R.id.tv_diet).setOnClickListener(dietClickListener);
        TextView countText = (TextView) rootView.findViewById(R.id.TextView1);
        TextView descriptionText = (TextView) rootView.findViewById(R.id.TextView2);
        descriptionText.setText("");
        // Numbers each description from 1 in full-width parentheses, one per line, so two entries
        // become "（1）a\n（2）b\n".
        for (int i = 0; i < descriptions.size(); i++) {
            descriptionText.append(("（" + (i + 1) + "）") + descriptions.get(i) + "\n");
        }
        rootView.findViewById(R.id.LinearLayout).setVisibility(View.GONE);
        InformeContentAdapter adapter = new InformeContentAdapter(getInflater(), projects, adapterClickListener);
        // Replaces every "*" in the label's layout text with the adapter's count, so a template
        // such as "* items" with a count of 3 reads "3 items".
        countText.setText(countText.getText().toString().replace("*", Integer.toString(adapter.getCount())));
        // An empty result hides the whole LinearLayout1 block, not just the list.
        if (adapter.getCount() == 0) {
            rootView.findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
        }
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public CharSequence getTitle() {
        return getContext().getString(R.string.informe_analyze);
    }


    // Copies each group that has details, keeping only the details marked as sick;
    // groups left without any such detail are skipped.
    public List<Groups> buildProjects(ExamReport report) {
        List<Groups> projects = new ArrayList<Groups>();
        // A null report or department list gives an empty list, which hasProjects reports as
        // false.
        if (report == null || report.departments == null) return projects;

        for (Departments department : report.departments) {
            if (department.groups == null) continue;

            for (int i = 0; i < department.groups.size(); i++) {
                List<Details> details = department.groups.get(i).details;
                if (details == null) continue;

                // A new Groups is filled instead of editing the report's group, so the report
                // keeps its full detail lists.
                Groups project = new Groups();
                project.doctor = department.groups.get(i).doctor;
                project.groupId = department.groups.get(i).groupId;
                project.itemName = department.groups.get(i).itemName;
                // extraItems and the other fields are assigned by reference, so the copy shares
                // these objects with the report.
                project.extraItems = department.groups.get(i).extraItems;
                project.summary = department.groups.get(i).summary;

                project.details = new ArrayList<Details>();
                for (int j = 0; j < details.size(); j++) {
                    Details item = details.get(j);
                    // Comparing from the literal side means a null isSick is skipped, as is any
                    // value other than "true".
                    if ("true".equals(item.isSick)) project.details.add(item);
                }

                if (project.details.size() > 0) projects.add(project);
            }
        }

        return projects;
    }
}
