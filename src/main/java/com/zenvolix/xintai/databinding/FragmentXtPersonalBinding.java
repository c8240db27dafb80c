/*
 * Gives typed, ready-made references to the views of the personal-screen layout, so screen code
 * reads public fields instead of looking views up by id. The inflate overloads build the view tree
 * from R.layout.fragment_xt_personal, optionally attach it to a parent, and then pass the root to
 * bind. bind finds each required child by id in a fixed order, stops at the first one that is
 * absent, and reports it by resource name in a NullPointerException. Because bind calls the
 * private constructor only after all lookups succeed, an instance never holds a null view, and its
 * root is always the NestedScrollView at the top of the layout.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.AvatarView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implementing ViewBinding lets generic fragment or activity code get the root through getRoot
 * without knowing the concrete class, while screen code reads the typed public fields directly.
 */
public final class FragmentXtPersonalBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose NestedScrollView return type narrows
     * the View declared by ViewBinding, so callers need no cast.
     */
    private final NestedScrollView rootView;

    public final ImageView avatarLabel;

    public final ImageView avatarStroke;

    public final LinearLayout batteryIgnoreLayout;

    /**
     * ShapeableImageView comes from the Material Components library; this binding only finds it,
     * and any shape or stroke is set by the layout or by callers.
     */
    public final ShapeableImageView doctorAvatar;

    public final LinearLayout doctorLayout;

    public final TextView doctorName;

    /**
     * Only located here; no adapter or layout manager is set on it, so the list shows nothing
     * until the caller supplies them.
     */
    public final RecyclerView entranceList;

    public final ConstraintLayout familyHealthReport;

    public final TextView familyHealthReportDesc;

    public final TextView familyHealthReportTitle;

    public final LinearLayout functionLayout;

    public final ConstraintLayout healthDocLayout;

    public final TextView healthReportDesc;

    public final ImageView healthReportIcon;

    public final ConstraintLayout healthReportLayout;

    public final TextView healthReportTitle;

    public final TextView ignoreBattery;

    public final TextView knowMoreAboutVip;

    public final TextView microChatDesc;

    public final TextView microChatTitle;

    public final LinearLayout myDeviceLayout;

    public final LinearLayout myFamilyLayout;

    public final ImageView notificationCenter;

    public final TextView notificationCount;

    /**
     * AvatarView is the project's own view class; bind checks it by id and type only.
     */
    public final AvatarView personalAvatar;

    public final TextView personalInfo;

    public final ImageView personalInfoRightArrow;

    public final ConstraintLayout personalLayout;

    public final TextView personalUserName;

    public final ImageView service;

    public final ImageView serviceMsgTip;

    public final ImageView shopEntrance;

    /**
     * The field name is sivVip while its resource id is siv_vip, so searching the layout XML needs
     * the snake_case name.
     */
    public final ShapeableImageView sivVip;

    public final ImageView smallChatIcon;

    public final TextView vipExpiredDate;

    public final ImageView vipIcon;

    public final ConstraintLayout vipLayout;

    public final TextView vipLevel;

    public final ImageView watchIcon;

    public final ImageView watchStatus;

    /**
     * Private so that bind is the only way to build an instance, and it does so only after every
     * lookup returned non-null. Many parameters share a type, such as TextView or ImageView, so
     * swapping two of them here or at the call in bind would still compile but would wire the
     * wrong view to a field.
     */
    private FragmentXtPersonalBinding(NestedScrollView rootView, ImageView avatarLabel, ImageView avatarStroke,
            LinearLayout batteryIgnoreLayout, ShapeableImageView doctorAvatar, LinearLayout doctorLayout,
            TextView doctorName, RecyclerView entranceList, ConstraintLayout familyHealthReport,
            TextView familyHealthReportDesc, TextView familyHealthReportTitle, LinearLayout functionLayout,
            ConstraintLayout healthDocLayout, TextView healthReportDesc, ImageView healthReportIcon,
            ConstraintLayout healthReportLayout, TextView healthReportTitle, TextView ignoreBattery,
            TextView knowMoreAboutVip, TextView microChatDesc, TextView microChatTitle, LinearLayout myDeviceLayout,
            LinearLayout myFamilyLayout, ImageView notificationCenter, TextView notificationCount,
            AvatarView personalAvatar, TextView personalInfo, ImageView personalInfoRightArrow,
            ConstraintLayout personalLayout, TextView personalUserName, ImageView service, ImageView serviceMsgTip,
            ImageView shopEntrance, ShapeableImageView sivVip, ImageView smallChatIcon, TextView vipExpiredDate,
            ImageView vipIcon, ConstraintLayout vipLayout, TextView vipLevel, ImageView watchIcon,
            ImageView watchStatus) {
        this.rootView = rootView;
        this.avatarLabel = avatarLabel;
        this.avatarStroke = avatarStroke;
        this.batteryIgnoreLayout = batteryIgnoreLayout;
        this.doctorAvatar = doctorAvatar;
        this.doctorLayout = doctorLayout;
        this.doctorName = doctorName;
        this.entranceList = entranceList;
        this.familyHealthReport = familyHealthReport;
        this.familyHealthReportDesc = familyHealthReportDesc;
        this.familyHealthReportTitle = familyHealthReportTitle;
        this.functionLayout = functionLayout;
        this.healthDocLayout = healthDocLayout;
        this.healthReportDesc = healthReportDesc;
        this.healthReportIcon = healthReportIcon;
        this.healthReportLayout = healthReportLayout;
        this.healthReportTitle = healthReportTitle;
        this.ignoreBattery = ignoreBattery;
        this.knowMoreAboutVip = knowMoreAboutVip;
        this.microChatDesc = microChatDesc;
        this.microChatTitle = microChatTitle;
        this.myDeviceLayout = myDeviceLayout;
        this.myFamilyLayout = myFamilyLayout;
        this.notificationCenter = notificationCenter;
        this.notificationCount = notificationCount;
        this.personalAvatar = personalAvatar;
        this.personalInfo = personalInfo;
        this.personalInfoRightArrow = personalInfoRightArrow;
        this.personalLayout = personalLayout;
        this.personalUserName = personalUserName;
        this.service = service;
        this.serviceMsgTip = serviceMsgTip;
        this.shopEntrance = shopEntrance;
        this.sivVip = sivVip;
        this.smallChatIcon = smallChatIcon;
        this.vipExpiredDate = vipExpiredDate;
        this.vipIcon = vipIcon;
        this.vipLayout = vipLayout;
        this.vipLevel = vipLevel;
        this.watchIcon = watchIcon;
        this.watchStatus = watchStatus;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentXtPersonalBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater cannot resolve the root's layout_ attributes against any
        // container, so those attributes from the XML are ignored; use the three-argument form
        // when a parent is known.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent may be null only when attachToParent is false, because the attach step
     * calls parent.addView with no null check.
     */
    public static FragmentXtPersonalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent; a non-null parent is still used to create fitting layout params for the
        // root.
        View root = inflater.inflate(R.layout.fragment_xt_personal, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, keeps root pointing at the layout's top view, which
            // bind needs as its argument.
            parent.addView(root);
        }
        // A missing view makes bind throw; the view may already have been added to parent by then.
        return bind(root);
    }

    /**
     * rootView must be the top view of this layout; a different view fails either with the
     * NullPointerException below or, if all ids are found, with a ClassCastException at the cast
     * to NestedScrollView.
     */
    public static FragmentXtPersonalBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block has two exits: the return at its end when every view is found, or a
        // break that skips to the error code with id still holding the last id tried. For example,
        // if avatarLabel is found but avatarStroke is not, id equals R.id.avatarStroke at the
        // break, and the exception names that resource.
        missingId: {
            id = R.id.avatarLabel;
            // ViewBindings.findChildViewById searches the children of rootView rather than
            // rootView itself. The generic return type is inferred from the variable, so a view
            // with the right id but an unexpected class fails with a ClassCastException on
            // assignment instead of being reported as missing.
            ImageView avatarLabel = ViewBindings.findChildViewById(rootView, id);
            if (avatarLabel == null) {
                break missingId;
            }

            id = R.id.avatarStroke;
            ImageView avatarStroke = ViewBindings.findChildViewById(rootView, id);
            if (avatarStroke == null) {
                break missingId;
            }

            id = R.id.batteryIgnoreLayout;
            LinearLayout batteryIgnoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (batteryIgnoreLayout == null) {
                break missingId;
            }

            // The resource id is doctor_avatar while the field is doctorAvatar; the binding keeps
            // the two names apart.
            id = R.id.doctor_avatar;
            ShapeableImageView doctorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (doctorAvatar == null) {
                break missingId;
            }

            id = R.id.doctorLayout;
            LinearLayout doctorLayout = ViewBindings.findChildViewById(rootView, id);
            if (doctorLayout == null) {
                break missingId;
            }

            id = R.id.doctorName;
            TextView doctorName = ViewBindings.findChildViewById(rootView, id);
            if (doctorName == null) {
                break missingId;
            }

            // Lookups run in a fixed order, and only the first missing id is reported, so with
            // several views absent, fixing one may reveal the next on the following run.
            id = R.id.entranceList;
            RecyclerView entranceList = ViewBindings.findChildViewById(rootView, id);
            if (entranceList == null) {
                break missingId;
            }

            id = R.id.familyHealthReport;
            ConstraintLayout familyHealthReport = ViewBindings.findChildViewById(rootView, id);
            if (familyHealthReport == null) {
                break missingId;
            }

            id = R.id.familyHealthReportDesc;
            TextView familyHealthReportDesc = ViewBindings.findChildViewById(rootView, id);
            if (familyHealthReportDesc == null) {
                break missingId;
            }

            id = R.id.familyHealthReportTitle;
            TextView familyHealthReportTitle = ViewBindings.findChildViewById(rootView, id);
            if (familyHealthReportTitle == null) {
                break missingId;
            }

            id = R.id.functionLayout;
            LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
            if (functionLayout == null) {
                break missingId;
            }

            id = R.id.healthDocLayout;
            ConstraintLayout healthDocLayout = ViewBindings.findChildViewById(rootView, id);
            if (healthDocLayout == null) {
                break missingId;
            }

            id = R.id.healthReportDesc;
            TextView healthReportDesc = ViewBindings.findChildViewById(rootView, id);
            if (healthReportDesc == null) {
                break missingId;
            }

            id = R.id.healthReportIcon;
            ImageView healthReportIcon = ViewBindings.findChildViewById(rootView, id);
            if (healthReportIcon == null) {
                break missingId;
            }

            id = R.id.healthReportLayout;
            ConstraintLayout healthReportLayout = ViewBindings.findChildViewById(rootView, id);
            if (healthReportLayout == null) {
                break missingId;
            }

            id = R.id.healthReportTitle;
            TextView healthReportTitle = ViewBindings.findChildViewById(rootView, id);
            if (healthReportTitle == null) {
                break missingId;
            }

            id = R.id.ignoreBattery;
            TextView ignoreBattery = ViewBindings.findChildViewById(rootView, id);
            if (ignoreBattery == null) {
                break missingId;
            }

            id = R.id.knowMoreAboutVip;
            TextView knowMoreAboutVip = ViewBindings.findChildViewById(rootView, id);
            if (knowMoreAboutVip == null) {
                break missingId;
            }

            id = R.id.microChatDesc;
            TextView microChatDesc = ViewBindings.findChildViewById(rootView, id);
            if (microChatDesc == null) {
                break missingId;
            }

            id = R.id.microChatTitle;
            TextView microChatTitle = ViewBindings.findChildViewById(rootView, id);
            if (microChatTitle == null) {
                break missingId;
            }

            id = R.id.myDeviceLayout;
            LinearLayout myDeviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (myDeviceLayout == null) {
                break missingId;
            }

            id = R.id.myFamilyLayout;
            LinearLayout myFamilyLayout = ViewBindings.findChildViewById(rootView, id);
            if (myFamilyLayout == null) {
                break missingId;
            }

            id = R.id.notificationCenter;
            ImageView notificationCenter = ViewBindings.findChildViewById(rootView, id);
            if (notificationCenter == null) {
                break missingId;
            }

            id = R.id.notificationCount;
            TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
            if (notificationCount == null) {
                break missingId;
            }

            // The search returns whatever view has this id; the assignment to AvatarView fails at
            // run time if the layout declares another class there.
            id = R.id.personalAvatar;
            AvatarView personalAvatar = ViewBindings.findChildViewById(rootView, id);
            if (personalAvatar == null) {
                break missingId;
            }

            id = R.id.personalInfo;
            TextView personalInfo = ViewBindings.findChildViewById(rootView, id);
            if (personalInfo == null) {
                break missingId;
            }

            id = R.id.personalInfoRightArrow;
            ImageView personalInfoRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (personalInfoRightArrow == null) {
                break missingId;
            }

            id = R.id.personalLayout;
            ConstraintLayout personalLayout = ViewBindings.findChildViewById(rootView, id);
            if (personalLayout == null) {
                break missingId;
            }

            id = R.id.personalUserName;
            TextView personalUserName = ViewBindings.findChildViewById(rootView, id);
            if (personalUserName == null) {
                break missingId;
            }

            id = R.id.service;
            ImageView service = ViewBindings.findChildViewById(rootView, id);
            if (service == null) {
                break missingId;
            }

            id = R.id.serviceMsgTip;
            ImageView serviceMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (serviceMsgTip == null) {
                break missingId;
            }

            id = R.id.shopEntrance;
            ImageView shopEntrance = ViewBindings.findChildViewById(rootView, id);
            if (shopEntrance == null) {
                break missingId;
            }

            // siv_vip is the second snake_case id here, bound to the camelCase field sivVip.
            id = R.id.siv_vip;
            ShapeableImageView sivVip = ViewBindings.findChildViewById(rootView, id);
            if (sivVip == null) {
                break missingId;
            }

            id = R.id.smallChatIcon;
            ImageView smallChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (smallChatIcon == null) {
                break missingId;
            }

            id = R.id.vipExpiredDate;
            TextView vipExpiredDate = ViewBindings.findChildViewById(rootView, id);
            if (vipExpiredDate == null) {
                break missingId;
            }

            id = R.id.vipIcon;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            id = R.id.vipLayout;
            ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipLayout == null) {
                break missingId;
            }

            id = R.id.vipLevel;
            TextView vipLevel = ViewBindings.findChildViewById(rootView, id);
            if (vipLevel == null) {
                break missingId;
            }

            id = R.id.watchIcon;
            ImageView watchIcon = ViewBindings.findChildViewById(rootView, id);
            if (watchIcon == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means each of the views checked
            // above was found.
            id = R.id.watchStatus;
            ImageView watchStatus = ViewBindings.findChildViewById(rootView, id);
            if (watchStatus == null) {
                break missingId;
            }

            // The cast is safe only when the layout's root element is a NestedScrollView; getRoot
            // relies on this for its narrowed return type.
            return new FragmentXtPersonalBinding((NestedScrollView) rootView, avatarLabel, avatarStroke,
                    batteryIgnoreLayout, doctorAvatar, doctorLayout, doctorName, entranceList, familyHealthReport,
                    familyHealthReportDesc, familyHealthReportTitle, functionLayout, healthDocLayout, healthReportDesc,
                    healthReportIcon, healthReportLayout, healthReportTitle, ignoreBattery, knowMoreAboutVip,
                    microChatDesc, microChatTitle, myDeviceLayout, myFamilyLayout, notificationCenter,
                    notificationCount, personalAvatar, personalInfo, personalInfoRightArrow, personalLayout,
                    personalUserName, service, serviceMsgTip, shopEntrance, sivVip, smallChatIcon, vipExpiredDate,
                    vipIcon, vipLayout, vipLevel, watchIcon, watchStatus);
        }
        // Runs only after a break, so id is the first missing view's id. getResourceName returns
        // the full package:type/entry form, so the message reads like the package name, then id/
        // and the entry name, rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing at bind time, with the id in the message, stops a half-built binding from
        // existing and failing later at an unrelated field access. The exception is unchecked, so
        // it passes through inflate to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
