/*
 * Builds a five-group expandable detail page for one disease: definition, genetic assessment,
 * genetic contribution, genotype results and health advice. The constructor parses incidence and
 * susceptibility and inflates the single child view of each of the first three groups once. It
 * also sets up the tree view's pinned header and group clicks. The last two groups inflate one row
 * per list entry on each request. Pinned-header callbacks repeat getGroupView's title and
 * detail-button logic, and header states are kept in a map keyed by group position.
 */
package cn.com.lanrerex.gene.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.com.lanrerex.gene.WebViewActivity;
import cn.com.lanrerex.gene.model.GenotypeTestResults;
import cn.com.lanrerex.gene.model.HealthAdvice;
import cn.com.lanrerex.gene.model.Sickness;
import cn.com.lanrerex.gene.widget.HeaderExpandableListView;
import cn.com.lanrerex.gene.widget.MyTreeView;
import cn.com.lanrerex.gene.widget.StarRatingView;

import com.lanrerex.kkol.R;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class SicknessExpandableAdapter extends BaseExpandableListAdapter implements HeaderExpandableListView.HeaderAdapter {

	/**
	 * ITEM_WITH_MORE_BUTTON groups may show a detail button in their header. ITEM_NORMAL groups
	 * never do.
	 */
	public enum ItemType {
		ITEM_NORMAL, ITEM_WITH_MORE_BUTTON
	};

	/**
	 * One group's title, header style and child count. view holds the prebuilt child for groups 0
	 * to 2 and is null for the list-backed groups 3 and 4.
	 */
	private class GroupItem {
		int childCount = 0;
		String title;
		View view;
		ItemType type;

		public GroupItem(String title, ItemType type, View view, int childCount) {
			this.title = title;
			this.type = type;
			this.view = view;
			this.childCount = childCount;
		}
	};

	private class GroupViewHolder {
		TextView titleView;
		TextView detailButtonView;
	}

	private Context context;

	private MyTreeView treeView;

	/**
	 * Header state per group position, written by setGroupState and read by getGroupState.
	 */
	private HashMap<Integer, Integer> childSelections = new HashMap<Integer, Integer>();

	private GroupItem[] groups = null;

	/**
	 * Package-visible so the click and bar listeners in this package can read it.
	 */
	Sickness sickness;

	// 发病率
	double incidence = 0.0;

	// 易感性
	double susceptibility = 0.0;

	public SicknessExpandableAdapter(Context context, MyTreeView treeView, Sickness sickness) {
		this.treeView = treeView;
		this.context = context;
		this.sickness = sickness;

		// If a parse fails, the stack trace is printed and that value, plus any not yet parsed,
		// keeps its value from before. Example: incidence "12.5" with susceptibility "n/a" leaves
		// 12.5 and 0.0.
		try {
			incidence = Double.parseDouble(this.sickness.getIncidence());
			susceptibility = Double.parseDouble(this.sickness.getSusceptibility());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 疾病的定义
		View definitionView = LayoutInflater.from(getContext()).inflate(R.layout.csym_item_sickness_0, null);
		TextView textView = (TextView) definitionView.findViewById(R.id.content_textView);
		// The relative coefficient is shown followed by x; for example, 1.5 reads 1.5x.
		textView.setText(sickness.getRelativeCoefficient() + "x");

		View progressBar1 = definitionView.findViewById(R.id.progressBar1);
		View progressBar2 = definitionView.findViewById(R.id.progressBar2);
		// The bars have no width until laid out, so a pre-draw listener sets their sizes. That
		// same listener also clamps incidence and susceptibility on this adapter.
		BarWidthListener listener = new BarWidthListener(this, progressBar1, progressBar2);
		progressBar1.getViewTreeObserver().addOnPreDrawListener(listener);

		// 遗传评估结果
		View assessmentView = LayoutInflater.from(context).inflate(R.layout.csym_item_sickness_1, null);
		TextView opinionContentView = (TextView) assessmentView.findViewById(R.id.textView1);
		TextView opinionView = (TextView) assessmentView.findViewById(R.id.textView2);

		String opinion = "";
		// This comparison uses the values as parsed here. The 0..100 clamp in BarWidthListener
		// runs only at first draw, so an out-of-range value is compared unclamped.
		if (incidence > susceptibility) {
			opinion = getContext().getString(R.string.csym_genetic_assessment_results_gt);
		} else if (incidence < susceptibility) {
			opinion = getContext().getString(R.string.csym_genetic_assessment_results_lt);
		} else {
			opinion = getContext().getString(R.string.csym_genetic_assessment_results_eq);
		}
		opinionContentView.setText(getContext().getString(R.string.csym_genetic_assessment_results_msg_1,
				this.sickness.getIncidence(),
				opinion));
		opinionView.setText(getContext().getString(R.string.csym_genetic_assessment_results_msg_2,
				this.sickness.getSusceptibility(),
				this.sickness.getRelativeCoefficient()));

		// 遗传因素的作用
		View contributionView = LayoutInflater.from(context).inflate(R.layout.csym_item_sickness_2, null);
		ViewGroup viewGroup = (ViewGroup) contributionView.findViewById(R.id.ratingBar);
		StarRatingView ratingBar = new StarRatingView(viewGroup);
		TextView ratingTextView = (TextView) contributionView.findViewById(R.id.rating_textView);
		// An unrecognised grade maps to 0 stars, while the raw grade text is still shown beside
		// the bar.
		int contributionGrade = parseContributionLevel(this.sickness.getContributionGrade());
		ratingBar.setRating(contributionGrade);
		ratingTextView.setText(this.sickness.getContributionGrade());

		// 组集合
		groups = new GroupItem[] {
				new GroupItem(sickness.getSickName(), ItemType.ITEM_WITH_MORE_BUTTON, definitionView, 1),
				new GroupItem(getContext()
						.getString(R.string.csym_genetic_assessment_results), ItemType.ITEM_NORMAL, assessmentView, 1),
				new GroupItem(getContext().getString(R.string.csym_contribution_of_genetic_factors),
						ItemType.ITEM_WITH_MORE_BUTTON, contributionView, 1),
				new GroupItem(getContext().getString(R.string.csym_genotypic_test_results), ItemType.ITEM_NORMAL, null,
						this.sickness.getGenotypicTestResults().size()),
				new GroupItem(getContext().getString(R.string.csym_advice_on_health), ItemType.ITEM_NORMAL, null, this.sickness
						.getHealthAdvice().size()) };

		// Child counts were fixed just above, so later changes to the disease's two lists are not
		// reflected. The pinned header is inflated with the tree view as its layout parent but not
		// attached, and it starts disabled.
		treeView.setHeaderView(LayoutInflater.from(context).inflate(R.layout.csym_item_sickness_group_popup, treeView, false));
		treeView.disableHeader();
		treeView.setOnGroupClickListener(new GroupClickListener(this));
	}

	/**
	 * Maps the five recognised grade strings to 1..5 in the order tested. Any other text,
	 * including null, gives 0 because equals is called on the literal.
	 */
	private int parseContributionLevel(String level) {
		int levelParsed = 0;
		if ("低".equals(level)) {
			levelParsed = 1;
		} else if ("较低".equals(level)) {
			levelParsed = 2;
		} else if ("中".equals(level)) {
			levelParsed = 3;
		} else if ("较高".equals(level)) {
			levelParsed = 4;
		} else if ("高".equals(level)) {
			levelParsed = 5;
		}

		return levelParsed;
	}

	final Context getContext() {
		return context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	/**
	 * The id is the product of the two positions, so for example group 3 child 0 and group 4 child
	 * 0 both get 0. hasStableIds returns false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groupPosition * childPosition;
	}

	/**
	 * Opens WebViewActivity for one genotype row. It passes the disease name, the gene name as the
	 * page title, and the first gene description, or an empty string when there is none.
	 */
	private class GenotypeDetailClickListener implements View.OnClickListener {

		GenotypeTestResults geneResults = null;

		public GenotypeDetailClickListener(GenotypeTestResults geneResults) {
			this.geneResults = geneResults;
		}

		@Override
		public void onClick(View v) {
			if (geneResults != null) {
				String sickName = sickness.getSickName();
				String genotypeTitle = geneResults.getGeneName();
				String genotypeDesc = "";
				if (geneResults.getGeneDescription().size() > 0) {
					genotypeDesc = geneResults.getGeneDescription().get(0);
				}

				Intent intent = new Intent(getContext(), WebViewActivity.class);
				intent.putExtra("data_description_title", sickName);
				intent.putExtra("data_description", genotypeDesc);
				intent.putExtra("data_webview_title", genotypeTitle);
				getContext().startActivity(intent);
			}
		}
	}

	/**
	 * Groups 0 to 2 return their single prebuilt view and ignore convertView. Groups 3 and 4
	 * inflate a fresh row on each call, and any other position returns null.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View childView = null;

		switch (groupPosition) {
			case 0:
			case 1:
			case 2:
				childView = groups[groupPosition].view;
				break;
			case 3:
				childView = LayoutInflater.from(context).inflate(R.layout.csym_item_sickness_3, null);
				View headerView = childView.findViewById(R.id.header);
				View footerView = childView.findViewById(R.id.footer);
				View rowView = childView.findViewById(R.id.row);

				GenotypeTestResults genotypic = sickness.getGenotypicTestResults().get(childPosition);
				int childCount = groups[groupPosition].childCount;
				// Header and footer frame the table: a lone row shows both, the first row shows
				// only the header, the last only the footer, and middle rows neither. Example:
				// with three rows, row 0 gets the header, row 1 nothing and row 2 the footer.
				if (childCount == 1) {
					headerView.setVisibility(View.VISIBLE);
					footerView.setVisibility(View.VISIBLE);
				} else if (childPosition == 0) {
					headerView.setVisibility(View.VISIBLE);
					footerView.setVisibility(View.GONE);
				} else if (childPosition == (childCount - 1)) {
					headerView.setVisibility(View.GONE);
					footerView.setVisibility(View.VISIBLE);
				} else {
					headerView.setVisibility(View.GONE);
					footerView.setVisibility(View.GONE);
				}

				((TextView) rowView.findViewById(R.id.genotypic_gene_textView)).setText(genotypic.getGeneName());
				((TextView) rowView.findViewById(R.id.genotypic_snp_textView)).setText(genotypic.getSNP());
				((TextView) rowView.findViewById(R.id.genotypic_genotypic_textView)).setText(genotypic.getGenotype());
				((TextView) rowView.findViewById(R.id.genotypic_proportion_textView)).setText(genotypic.getProportions());
				((TextView) rowView.findViewById(R.id.genotypic_assessment_textView)).setText(genotypic.getAssessmentResults());

				View detailButtonView = rowView.findViewById(R.id.genotypic_detail_button);
				String genotypicDescription = "";
				if (genotypic.getGeneDescription().size() > 0) {
					genotypicDescription = genotypic.getGeneDescription().get(0);
				}
				// INVISIBLE rather than GONE keeps the button's space in the row layout.
				if (genotypicDescription == null || genotypicDescription.length() == 0) {
					// no description, no clickable
					detailButtonView.setVisibility(View.INVISIBLE);
				} else {
					detailButtonView.setVisibility(View.VISIBLE);
					detailButtonView.setOnClickListener(new GenotypeDetailClickListener(genotypic));
				}

				break;
			case 4:
				HealthAdvice advice = sickness.getHealthAdvice().get(childPosition);

				childView = LayoutInflater.from(getContext()).inflate(R.layout.csym_item_sickness_4, null);
				TextView healthAdviceTextView = (TextView) childView.findViewById(R.id.health_advice_textView);
				TextView adviceDescriptionTextView = (TextView) childView.findViewById(R.id.health_advice_description_textView);
				// Advice is numbered from 1; for example, position 0 reads 1、 followed by the
				// advice text.
				healthAdviceTextView.setText((childPosition + 1) + "、" + advice.getAdvice());
				if (advice.getDescription() == null || advice.getDescription().length() == 0) {
					adviceDescriptionTextView.setVisibility(View.GONE);
				} else {
					adviceDescriptionTextView.setVisibility(View.VISIBLE);
					adviceDescriptionTextView.setText(advice.getDescription());
				}
				break;
		}

		return childView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups[groupPosition].childCount;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * A new ItemDetailClickListener is created on each call, replacing any listener left on a
	 * recycled button.
	 */
	private void attachDetailClick(int groupIndex, View detailButtonView) {
		ItemDetailClickListener listener = new ItemDetailClickListener(this, groupIndex);
		detailButtonView.setFocusable(true);
		detailButtonView.setFocusableInTouchMode(true);
		detailButtonView.setOnClickListener(listener);
	}

	/**
	 * Shows the detail button only for ITEM_WITH_MORE_BUTTON groups whose description is
	 * non-empty. Positions 0 and 2 are the only ones with a description source, and they are also
	 * the two groups of that type.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;

		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.csym_item_sickness_group, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.group_name_textView);
			holder.detailButtonView = (TextView) convertView.findViewById(R.id.detail_button);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		GroupItem groupItem = groups[groupPosition];
		holder.titleView.setText(groupItem.title);
		if (groupItem.type == ItemType.ITEM_NORMAL) {
			holder.detailButtonView.setVisibility(View.GONE);
		} else {
			String description = null;
			if (groupPosition == 0) {
				description = sickness.getSickDescription();
			} else if (groupPosition == 2) {
				description = sickness.getContributionDescription();
			}

			if (description == null || description.length() == 0) {
				holder.detailButtonView.setVisibility(View.GONE);
			} else {
				holder.detailButtonView.setVisibility(View.VISIBLE);
				attachDetailClick(groupPosition, holder.detailButtonView);
			}
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Tells the tree view how to draw the pinned header: pushed on a group's last child, hidden on
	 * a collapsed group's own row (childPosition -1), and visible otherwise. Example: group 3 with
	 * four results is pushed at child 3.
	 */
	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		int baseState;

		int childCount = getChildrenCount(groupPosition);
		// A group with no children has childCount - 1 == -1, so it returns STATE_PUSHED even for
		// childPosition -1.
		if (childPosition == (childCount - 1)) {
			// We're on the last child
			baseState = STATE_PUSHED;
		} else if (childPosition == -1 && !treeView.isGroupExpanded(groupPosition)) {
			baseState = STATE_HIDDEN;
		} else {
			baseState = STATE_VISIBLE;
		}

		return baseState;
	}

	/**
	 * The alpha value is not used. For a non-negative position, the header is tagged with the
	 * group position and filled with the title and detail button just as getGroupView does, with
	 * its views looked up again on every call.
	 */
	@Override
	public void applyHeaderAlpha(View header, int groupPosition, int childPosition, int alpha) {
		if (groupPosition >= 0) {
			header.setTag(groupPosition);

			GroupViewHolder holder = new GroupViewHolder();
			holder.titleView = (TextView) header.findViewById(R.id.group_name_textView);
			holder.detailButtonView = (TextView) header.findViewById(R.id.detail_button);
			GroupItem groupItem = groups[groupPosition];
			holder.titleView.setText(groupItem.title);

			if (groupItem.type == ItemType.ITEM_NORMAL) {
				holder.detailButtonView.setVisibility(View.GONE);
			} else {
				String description = null;
				if (groupPosition == 0) {
					description = sickness.getSickDescription();
				} else if (groupPosition == 2) {
					description = sickness.getContributionDescription();
				}

				if (description == null || description.length() == 0) {
					holder.detailButtonView.setVisibility(View.GONE);
				} else {
					holder.detailButtonView.setVisibility(View.VISIBLE);
					attachDetailClick(groupPosition, holder.detailButtonView);
				}
			}
		}
	}

	@Override
	public void setGroupState(int groupPosition, int state) {
		childSelections.put(groupPosition, state);
	}

	@Override
	public int getGroupState(int groupPosition) {
		// Groups never given a state report STATE_HIDDEN.
		return childSelections.containsKey(groupPosition) ? childSelections.get(groupPosition) : STATE_HIDDEN;
	}

}
