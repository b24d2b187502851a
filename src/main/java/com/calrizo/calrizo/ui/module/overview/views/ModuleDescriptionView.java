/*
 * Renders a module's detail page: title, status, an HTML description in a web view, dates or
 * expected duration, responsible people and tags. showModule is the entry point. It fills every
 * section from a ModuleDb and a list of Responsible and switches between the e-learning layout and
 * the dated layout. It rebuilds the responsible and tag rows from scratch each time, so it can be
 * called again with new data. Metrics and the launch handler arrive separately through setMetrics
 * and setElearningButtonListener.
 */
package com.calrizo.calrizo.ui.module.overview.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleTagsDb;
import com.calrizo.calrizo.data.realmmodels.Responsible;
import com.calrizo.calrizo.ui.common.base.BaseRelativeLayoutView;
import com.calrizo.calrizo.ui.common.views.moduletag.ModuleTagView;
import com.calrizo.calrizo.ui.module.content.textcontent.views.CustomWebView;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsView;
import com.calrizo.calrizo.ui.utils.DateUtils;
import com.calrizo.calrizo.ui.utils.FullscreenWebChromeClient;
import com.calrizo.calrizo.ui.utils.HtmlUtils;

import java.util.Date;
import java.util.List;

public class ModuleDescriptionView extends BaseRelativeLayoutView {

    @BindView(R.id.module_title)
    TextView moduleName;

    @BindView(R.id.module_status)
    TextView moduleStatus;

    @BindView(R.id.module_description_description)
    CustomWebView moduleDescription;

    @BindView(R.id.web_view_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.module_start_date)
    TextView moduleStartDate;

    @BindView(R.id.module_end_date)
    TextView moduleEndDate;

    @BindView(R.id.module_duration)
    TextView moduleDuration;

    @BindView(R.id.empty_responsibles)
    TextView emptyResponsibles;

    @BindView(R.id.module_expected_duration)
    TextView expectedDuration;

    @BindView(R.id.layout_expected_duration)
    LinearLayout expectedDurationLayout;

    @BindView(R.id.layout_module_duration)
    LinearLayout moduleDurationLayout;

    @BindView(R.id.responsibles_placeholder)
    LinearLayout responsiblesPlaceholder;

    /**
     * Not bound by id; it holds the row that getOrCreateRow added last and is shared across calls
     * within one showModule pass.
     */
    LinearLayout currentRow;

    @BindView(R.id.tag_header)
    TextView tagHeader;

    @BindView(R.id.tags_placeholder)
    LinearLayout tagsPlaceholder;

    @BindView(R.id.divider_elearning)
    View dividerElearning;

    @BindView(R.id.layout_metrics)
    RelativeLayout metricsLayout;

    @BindView(R.id.module_metrics_view)
    MetricsView metricsView;

    public ModuleDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_module_description;
    }

    private void renderTags(ModuleDb db) {
        // Old tag views are removed first so repeated calls do not duplicate tags.
        tagsPlaceholder.removeAllViews();
        // An empty tag list hides the header and the container together.
        int visibility = db.getModuleTagsDbs().isEmpty() ? View.GONE : View.VISIBLE;
        tagsPlaceholder.setVisibility(visibility);
        tagHeader.setVisibility(visibility);
        for (ModuleTagsDb tag : db.getModuleTagsDbs()) {
            ModuleTagView tagView = new ModuleTagView(getContext());
            tagView.setTagData(tag.getName(), tag.getColorObject());
            tagsPlaceholder.addView(tagView);
        }
    }

    private void addResponsibleView(Responsible responsible, ResponsibleClickListener responsibleClickListener) {
        // Inflated with a null parent, so the inflater applies no layout_ attributes from the
        // item's root.
        final View responsibleItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_responsible, null, false);
        responsiblesPlaceholder.addView(responsibleItemView);
        ((ResponsibleItemView)responsibleItemView).bindResponsible(responsible.getName(), responsible.getRoleLabel(), responsible.getProfileUrl());
        responsibleItemView.setOnClickListener(v -> responsibleClickListener.onResponsibleClick(responsible));
    }

    private void addWeightedResponsibleView(Responsible responsible, int index, ResponsibleClickListener responsibleClickListener) {
        final View responsibleItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_responsible, null, false);
        // Zero width with weight 1 lets the items in one row share the row's width by weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0 , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        responsibleItemView.setLayoutParams(params);
        getOrCreateRow(index).addView(responsibleItemView);
        ((ResponsibleItemView)responsibleItemView).bindResponsible(responsible.getName(), responsible.getRoleLabel(), responsible.getProfileUrl());
        responsibleItemView.setOnClickListener(v -> responsibleClickListener.onResponsibleClick(responsible));
    }

    private String formatDate(Date date) {
        // A null date becomes the not_available string; showModule checks for null itself and
        // shows not_available_minus instead.
        if (date == null) {
            return getContext().getString(R.string.not_available);
        }
        return DateUtils.formatDate(date);
    }

    // Starts a new row for every second responsible, so each row holds two items
    @SuppressLint("InflateParams")
    private LinearLayout getOrCreateRow(int index) {
        // Even indexes start a new row and odd ones reuse it: 0 creates row A, 1 joins A, 2
        // creates row B. The first call must use an even index, or currentRow may be null or left
        // over from an earlier pass.
        if (index % 2 == 0) {
            currentRow = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_weight_parent,
                    null, false);
            responsiblesPlaceholder.addView(currentRow);
        }
        return currentRow;
    }

    private void setupDescriptionViewVisibility(boolean isELearning) {
        // E-learning modules show expected duration, metrics and the divider and hide the module
        // duration; other modules get the opposite.
        moduleDurationLayout.setVisibility(isELearning ? GONE : VISIBLE);
        expectedDurationLayout.setVisibility(isELearning ? VISIBLE : GONE);
        metricsLayout.setVisibility(isELearning ? VISIBLE : GONE);
        metricsView.setVisibility(isELearning ? VISIBLE : GONE);
        dividerElearning.setVisibility(isELearning ? VISIBLE : GONE);
    }

    public void setFullscreenView(FrameLayout fullscreenContanier,
                                  FullscreenWebChromeClient.FullscreenListener fullscreenListener) {
        // A null container leaves the web view without a fullscreen target.
        if (fullscreenContanier != null) {
            moduleDescription.setFullscreenView(fullscreenContanier, fullscreenListener);
        }
    }

    public void showModule(ModuleDb module, List<Responsible> responsibles, ResponsibleClickListener responsibleClickListener) {
        // Loads empty content first, so the previous module's description is cleared before the
        // new one loads.
        moduleDescription.loadData("", "text/html", "UTF-8");

        String htmlDescription = TextUtils.isEmpty(module.getModuleDescription()) ? getContext().getString(R.string.not_available) : module.getModuleDescription();
        moduleName.setText(TextUtils.isEmpty(module.getModuleName()) ? getContext().getString(R.string.not_available) : module.getModuleName());

        // The status is a string resource id; when it resolves to an empty string, the status
        // label is hidden.
        if (TextUtils.isEmpty(getContext().getString(module.getStatusString()))) {
            moduleStatus.setVisibility(View.GONE);
        } else {
            moduleStatus.setVisibility(View.VISIBLE);
            moduleStatus.setText(getContext().getString(module.getStatusString()));
            moduleStatus.setTextColor(ContextCompat.getColor(getContext(), module.getStatusTextColor()));
        }

        htmlDescription = HtmlUtils.wrapHtml(htmlDescription);
        // The description is wrapped by HtmlUtils and loaded with no base URL and no history URL.
        moduleDescription.loadDataWithBaseURL(null, htmlDescription, "text/html", "UTF-8", null);

        setupDescriptionViewVisibility(module.isELearning());

        if (module.isELearning()) {
            expectedDuration.setText(module.getExpectedDurationFormat(getContext()));
        } else {
            // Missing start or end dates show not_available_minus.
            moduleStartDate.setText(module.getStartDate() != null ? formatDate(module.getStartDate()) : getContext().getString(R.string.not_available_minus));
            moduleEndDate.setText(module.getEndDate() != null ? formatDate(module.getEndDate()) : getContext().getString(R.string.not_available_minus));
            moduleDuration.setText(module.getDurationWithYear(getContext()));
        }

        // Clears all responsible views and rows before rebuilding, so each call starts a fresh
        // grid.
        responsiblesPlaceholder.removeAllViews();
        if (responsibles.isEmpty()) {
            emptyResponsibles.setVisibility(VISIBLE);
        } else {
            emptyResponsibles.setVisibility(GONE);
            // Tablets get two responsibles per row through getOrCreateRow, for example five people
            // fill three rows of 2, 2 and 1. Other devices stack them in one column.
            if (getContext().getResources().getBoolean(R.bool.isTablet)) {
                int index = 0;
                for (Responsible responsible : responsibles) {
                    addWeightedResponsibleView(responsible, index, responsibleClickListener);
                    index++;
                }
            } else {
                for (Responsible responsible : responsibles) {
                    addResponsibleView(responsible, responsibleClickListener);
                }
            }
        }
        // Tags are rendered last, after the visibility switch and the responsibles.
        renderTags(module);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Metrics stay hidden from inflation until showModule turns them on for an e-learning
        // module.
        metricsView.setVisibility(GONE);
    }

    public void setElearningButtonListener(OnClickListener listener) {
        metricsView.setLaunchListener(listener);
    }

    public void setMetrics(MetricsData metrics) {
        metricsView.setMetrics(metrics);
    }

    public interface ResponsibleClickListener {
        /**
         * Called with the Responsible whose item view was tapped.
         */
        void onResponsibleClick(Responsible responsible);
    }
}
