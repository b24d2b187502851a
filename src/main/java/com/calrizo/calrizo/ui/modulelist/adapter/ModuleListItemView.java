/*
 * Card that shows one ModuleDb: its name, coloured status, an optional badge count, its
 * responsible people, its tags, and either classic or e-learning details. ButterKnife fills the
 * child view fields in onFinishInflate, so bind and setOnModuleClickListener work only after
 * inflation. For each optional section, bind sets visibility in both branches, so a recycled card
 * does not keep state from its previous module. Module taps come from both the card area and the
 * enter button. Tag taps go to the TagClickListener passed to bind.
 */
package com.calrizo.calrizo.ui.modulelist.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleTagsDb;
import com.calrizo.calrizo.data.realmmodels.UserDb;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.ui.common.views.moduletag.ModuleTagView;

import java.util.List;
import java.util.Locale;

public class ModuleListItemView extends CardView {
    @BindView(R.id.module_name)
    TextView moduleName;
    @BindView(R.id.module_status)
    TextView moduleStatus;
    @BindView(R.id.module_badge_count)
    TextView badgeCount;
    @BindView(R.id.ic_module_type)
    ImageView moduleType;
    @BindView(R.id.badge_layout)
    RelativeLayout badgeLayout;
    @BindView(R.id.module_duration)
    TextView moduleDuration;
    @BindView(R.id.module_period)
    TextView modulePeriod;
    @BindView(R.id.module_professor)
    TextView moduleProfessor;
    @BindView(R.id.module_students)
    TextView moduleStudents;
    @BindView(R.id.module_support_explanation)
    TextView moduleSupportExplanation;
    @BindView(R.id.module_enter)
    Button enterModule;
    @BindView(R.id.module_click)
    ConstraintLayout moduleClick;
    @BindView(R.id.module_details_layout)
    ConstraintLayout moduleDetails;
    @BindView(R.id.module_not_supported)
    ConstraintLayout moduleNotSupported;
    @BindView(R.id.tags_placeholder)
    LinearLayout tagPlaceholder;

    /**
     * This is the constructor used when inflating from XML; the bound fields stay null until
     * onFinishInflate runs.
     */
    public ModuleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both the clickable area and the enter button get the same listener, so tapping either one
     * gives the same callback.
     */
    public void setOnModuleClickListener(View.OnClickListener onClickListener) {
        moduleClick.setOnClickListener(onClickListener);
        enterModule.setOnClickListener(onClickListener);
    }

    public void bind(ModuleDb module, TagClickListener listener) {
        moduleName.setText(module.getModuleName());
        moduleStatus.setText(module.getStatusString());
        moduleStatus.setTextColor(ContextCompat.getColor(getContext(), module.getStatusTextColor()));

        // Zero and negative counts hide the badge; a count of 3 shows the badge with the text "3".
        if (module.getBadgeCount() <= 0) {
            badgeLayout.setVisibility(GONE);
        } else {
            badgeLayout.setVisibility(VISIBLE);
            badgeCount.setText(String.valueOf(module.getBadgeCount()));
        }

        // Only one of the two setups runs, and each sets the visibility of the period and student
        // rows, because a recycled card may have been left in the other state.
        if (module.isELearning()) {
            setupELearningModule(module);
        } else {
            setupBasicModule(module);
        }

        // For example, with three responsibles this shows the first one's name followed by the
        // multiple_responsibles text formatted with 2.
        moduleProfessor.setText(formatWithPlaceholder(R.string.module_professor, formatResponsibles(module.getResponsibles())));

        bindTags(module, listener);
    }

    private void bindTags(ModuleDb module, TagClickListener listener) {
        // Cards are recycled, so the old tag views must be removed first or tags from earlier
        // modules would pile up.
        tagPlaceholder.removeAllViews();

        // The tag row is hidden when the module has no tags.
        tagPlaceholder.setVisibility(module.getModuleTagsDbs().isEmpty() ? GONE : VISIBLE);
        if (module.getModuleTagsDbs().isEmpty()) {
            ModuleTagView tagView = new ModuleTagView(getContext());
            tagView.setTagData("ModuleTest", -1);
            tagPlaceholder.addView(tagView);
        } else {
            // Each tag gets its own view, and its click lambda captures that tag, so the listener
            // receives the tag that was tapped.
            for(ModuleTagsDb tag : module.getModuleTagsDbs()) {
                ModuleTagView tagView = new ModuleTagView(getContext());
                tagView.setTagData(tag.getName(), tag.getColorObject());
                tagView.setOnClickListener(v -> listener.onTagClick(tag));
                tagPlaceholder.addView(tagView);
            }
        }
    }

    /**
     * The module_period resource takes two arguments in order, the start and end strings,
     * formatted with the default locale.
     */
    private String formatPeriod(String from, String to) {
        return String.format(Locale.getDefault(), getContext().getString(R.string.module_period), from, to);
    }

    /**
     * Fills a resource string that takes one argument, using the default locale.
     */
    private String formatWithPlaceholder(int stringId, String value) {
        return String.format(Locale.getDefault(), getContext().getString(stringId), value);
    }

    /**
     * A null or empty list gives the not_available_minus string; otherwise the result is the first
     * name, plus the multiple_responsibles suffix counting the other responsibles.
     */
    private String formatResponsibles(List<UserDb> responsibles) {
        if (CollectionUtils.isNullOrEmpty(responsibles)) {
            return getContext().getString(R.string.not_available_minus);
        }

        StringBuilder moduleResponsibles = new StringBuilder();
        UserDb firstResponsible = responsibles.get(0);
        moduleResponsibles.append(firstResponsible.getName());

        if (responsibles.size() > 1) {
            moduleResponsibles.append(
                    String.format(
                            Locale.getDefault(),
                            getContext().getString(R.string.multiple_responsibles),
                            responsibles.size() - 1
                    )
            );
        }

        return moduleResponsibles.toString();
    }

    /**
     * An unsupported module makes the details INVISIBLE, which keeps their space in the layout,
     * and shows the not-supported block. The e-learning flag chooses the explanation text, and the
     * button reads coming_soon instead of enter.
     */
    private void setSupportState(boolean supported, boolean eLearning) {
        moduleDetails.setVisibility(supported ? VISIBLE : INVISIBLE);
        moduleNotSupported.setVisibility(supported ? GONE : VISIBLE);

        moduleSupportExplanation.setText(eLearning ? R.string.module_elearning_not_supported_explanation : R.string.module_not_supported_explanation);
        enterModule.setText(supported ? R.string.enter : R.string.coming_soon);
    }

    /**
     * Fills duration, period and participant count, the three rows of a classic module.
     */
    private void setBasicModuleView(ModuleDb module) {
        moduleDuration.setText(formatWithPlaceholder(R.string.module_duration_placeholder, module.getDurationWithYear(getContext())));
        modulePeriod.setText(formatPeriod(module.getStartDateString(getContext()), module.getEndDateString(getContext())));
        moduleStudents.setText(formatWithPlaceholder(R.string.module_students, String.valueOf(module.getParticipantCount())));
    }

    /**
     * Makes the period and student rows visible again, because an earlier e-learning bind may have
     * hidden them.
     */
    private void setupBasicModule(ModuleDb module) {
        modulePeriod.setVisibility(VISIBLE);
        moduleStudents.setVisibility(VISIBLE);

        moduleType.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_classic_module_light));

        setSupportState(module.isSupportedModuleType(), module.isELearning());
        setBasicModuleView(module);
    }

    /**
     * E-learning cards hide the period and student rows and fill only the duration row, using the
     * expected-duration format instead of setBasicModuleView.
     */
    private void setupELearningModule(ModuleDb module) {
        modulePeriod.setVisibility(GONE);
        moduleStudents.setVisibility(GONE);

        moduleType.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_e_learning_module_light));
        setSupportState(module.isSupportedModuleType(), module.isELearning());
        moduleDuration.setText(formatWithPlaceholder(R.string.module_expected_duration_placeholder, module.getExpectedDurationFormat(getContext())));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // ButterKnife.bind is called after super.onFinishInflate, when the children exist. It
        // resolves ModuleListItemView_ViewBinding, whose constructor fills every @BindView field.
        ButterKnife.bind(this);
    }

    /**
     * Package-private callback for a single tag tap; the adapter supplies a lambda that forwards
     * to its listeners.
     */
    interface TagClickListener {
        void onTagClick(ModuleTagsDb tag);
    }
}
