/*
 * Gathers the root NestedScrollView of the fragment_mine layout and twenty-nine views below it
 * into final fields, so a fragment can reach each one without its own id lookups. inflate builds
 * the layout and hands its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind looks the ids up one at a time, stops at the first that is absent and throws a
 * NullPointerException carrying that id's resource name, so a binding is only built with all
 * twenty-nine views present. The constructor takes the views in the order bind finds them,
 * alphabetical by id name, which differs from the order the fields are declared in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.zenvolix.xintai.R;

public final class MineFragmentBinding implements ViewBinding {

    /**
     * The same object bind received, cast to NestedScrollView; getRoot returns it.
     */
    @NonNull
    public final NestedScrollView rootView; 
    
     /**
      * Field order here does not match constructor order. When adding a view, add the field, the
      * constructor parameter and assignment, and the lookup and argument in bind, keeping the last
      * three in the same position.
      */
     @NonNull
    public final LinearLayout batteryIgnoreLayout;
    @NonNull
    public final ConstraintLayout familyReportLayout;
    
    @NonNull
    public final TextView ignoreBattery;
    @NonNull
    public final ImageView imgReport;
    
    @NonNull 
    public final ImageView imgService;
    @NonNull
    public final TextView knowMoreAboutVip;
    @NonNull
    public final ShapeableImageView personalAvatar;
    @NonNull
    public final TextView personalInfo;
    @NonNull
    public final ImageView personalInfoRightArrow;
    @NonNull
    public final ConstraintLayout personalLayout;
    @NonNull
    public final TextView personalUserName;
    @NonNull
    public final RecyclerView rvMineFun;
    @NonNull
    public final RecyclerView rvTopFun;
    @NonNull
    public final FrameLayout scanLayout;
    @NonNull
    public final ImageView service;
    @NonNull
    public final FrameLayout serviceLayout;
    @NonNull
    public final ImageView serviceMsgTip;
    @NonNull
    public final ConstraintLayout servicePkgLayout;
    /**
     * The layout id behind this field is siv_vip, as bind shows, so the field name and the id are
     * spelled differently.
     */
    @NonNull
    public final ShapeableImageView sivVip;
    @NonNull
    public final TextView subtitleReport;
    @NonNull
    public final TextView subtitleService;
    @NonNull
    public final TextView titleReport;
    @NonNull
    public final TextView titleService;
    @NonNull
    public final TextView vipExpiredDate;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final ConstraintLayout vipLayout;
    @NonNull
    public final TextView vipLevel; 
    
    /**
     * Declared last, yet avatarLabel and avatarStroke are the first two ids bind resolves and the
     * first two constructor parameters after the root.
     */
    @NonNull
    public final ImageView avatarLabel;
    @NonNull
    public final ImageView avatarStroke; 

    /**
     * A true attachToParent needs a non-null parent. Inflating with false and adding afterwards
     * means bind always gets the layout root; asking the inflater to attach would return the
     * parent instead.
     */
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a NestedScrollView holding all twenty-nine ids; the first null lookup
     * aborts the whole bind, so nothing partial is returned.
     */
    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {

        // Always reassigned just before each lookup, so after a break it names the view that was
        // missing.
        int id;
        // Leaving this block means the child with the current id is missing.
        missingId: {
            id = R.id.avatarLabel;
            // findChildViewById searches only the views under rootView and returns null when
            // rootView is not a ViewGroup, in which case this first lookup fails and the error
            // names avatarLabel.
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

            id = R.id.familyReportLayout;
            ConstraintLayout familyReportLayout = ViewBindings.findChildViewById(rootView, id);
            if (familyReportLayout == null) {
                break missingId;
            }

            id = R.id.ignoreBattery;
            TextView ignoreBattery
                    = ViewBindings.findChildViewById(rootView, id);
            if (ignoreBattery == null) {
                break missingId;
            }

            id = R.id.imgReport;
            ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
            if (imgReport == null) {
                break missingId;
            }

            id = R.id.imgService;
            ImageView imgService = ViewBindings.findChildViewById(rootView, id);
            if (imgService == null) {
                break missingId;
            }

            id = R.id.knowMoreAboutVip;
            TextView knowMoreAboutVip = ViewBindings.findChildViewById(rootView, id);
            if (knowMoreAboutVip == null) {
                break missingId;
            }

            // The result is cast to the declared type, so a view with this id that is not a
            // ShapeableImageView throws ClassCastException here instead of being reported as
            // missing.
            id = R.id.personalAvatar;
            ShapeableImageView personalAvatar = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.rvMineFun;
            RecyclerView rvMineFun = ViewBindings.findChildViewById(rootView, id);
            if (rvMineFun == null) {
                break missingId;
            }

            id = R.id.rvTopFun;
            RecyclerView rvTopFun = ViewBindings.findChildViewById(rootView, id);
            if (rvTopFun == null) {
                break missingId;
            }

            id = R.id.scanLayout;
            FrameLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanLayout == null) {
                break missingId;
            }

            id = R.id.service;
            ImageView service = ViewBindings.findChildViewById(rootView, id);
            if (service == null) {
                break missingId;
            }

            id = R.id.serviceLayout;
            FrameLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceLayout == null) {
                break missingId;
            }

            id = R.id.serviceMsgTip;
            ImageView serviceMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (serviceMsgTip == null) {
                break missingId;
            }

            id = R.id.servicePkgLayout;
            ConstraintLayout servicePkgLayout = ViewBindings.findChildViewById(rootView, id);
            if (servicePkgLayout == null) {
                break missingId;
            }

            // Looked up as siv_vip but stored in sivVip; searching the layout for sivVip would not
            // find this entry.
            id = R.id.siv_vip;
            ShapeableImageView sivVip = ViewBindings.findChildViewById(rootView, id);
            if (sivVip == null) {
                break missingId;
            }

            id = R.id.subtitleReport;
            TextView subtitleReport = ViewBindings.findChildViewById(rootView, id);
            if (subtitleReport == null) {
                break missingId;
            }

            id = R.id.subtitleService;
            TextView subtitleService = ViewBindings.findChildViewById(rootView, id);
            if (subtitleService == null) {
                break missingId;
            }

            id = R.id.titleReport;
            TextView titleReport = ViewBindings.findChildViewById(rootView, id);
            if (titleReport == null) {
                break missingId;
            }

            id = R.id.titleService;
            TextView titleService = ViewBindings.findChildViewById(rootView, id);
            if (titleService == null) {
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

            // The arguments include ten TextView and eight ImageView values, so swapping two of
            // the same type still compiles; their order must match the constructor parameter by
            // parameter, and the cast needs a NestedScrollView root.
            return new MineFragmentBinding((NestedScrollView) rootView, avatarLabel,
                    avatarStroke, batteryIgnoreLayout, familyReportLayout, ignoreBattery,
                    imgReport, imgService, knowMoreAboutVip, personalAvatar, personalInfo,
                    personalInfoRightArrow, personalLayout, personalUserName, rvMineFun,
                    rvTopFun, scanLayout, service, serviceLayout, serviceMsgTip, servicePkgLayout,
                    sivVip, subtitleReport, subtitleService, titleReport, titleService,
                    vipExpiredDate, vipIcon, vipLayout, vipLevel);
        }
        // Reached only through a break. getResourceName gives the full package:type/name string,
        // so a missing vipLevel is reported by that name rather than by its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    /**
     * Assigns each view exactly as passed, with no checks; the non-null promise on every field
     * depends on callers going through bind or passing real views.
     */
    public MineFragmentBinding( @NonNull NestedScrollView rootView,
            @NonNull ImageView avatarLabel, @NonNull ImageView avatarStroke,
            @NonNull LinearLayout batteryIgnoreLayout,
            @NonNull ConstraintLayout familyReportLayout, @NonNull TextView ignoreBattery,
            @NonNull ImageView imgReport, @NonNull ImageView imgService,
            @NonNull TextView knowMoreAboutVip, @NonNull ShapeableImageView personalAvatar,
            @NonNull TextView personalInfo, @NonNull ImageView personalInfoRightArrow, 
			@NonNull ConstraintLayout personalLayout,
            @NonNull TextView personalUserName, @NonNull RecyclerView rvMineFun,
            @NonNull RecyclerView rvTopFun, @NonNull FrameLayout scanLayout, @NonNull ImageView service,
            @NonNull FrameLayout serviceLayout, @NonNull ImageView serviceMsgTip,
            @NonNull ConstraintLayout servicePkgLayout, @NonNull ShapeableImageView sivVip,
            @NonNull TextView subtitleReport, @NonNull TextView subtitleService,
            @NonNull TextView titleReport, @NonNull TextView titleService,
            @NonNull TextView vipExpiredDate, @NonNull ImageView vipIcon, 
			@NonNull ConstraintLayout vipLayout, @NonNull TextView vipLevel) {
        this.rootView = rootView;
        this.avatarLabel = avatarLabel;
        this.avatarStroke = avatarStroke;
        this.batteryIgnoreLayout = batteryIgnoreLayout;
        this.familyReportLayout = familyReportLayout;
        this.ignoreBattery = ignoreBattery;
        this.imgReport = imgReport;
        this.imgService = imgService;
        this.knowMoreAboutVip = knowMoreAboutVip;
        this.personalAvatar = personalAvatar;
        this.personalInfo = personalInfo;
        this.personalInfoRightArrow = personalInfoRightArrow;
        this.personalLayout = personalLayout;
        this.personalUserName = personalUserName;
        this.rvMineFun = rvMineFun;
        this.rvTopFun = rvTopFun;
        this.scanLayout = scanLayout;
        this.service = service;
        this.serviceLayout = serviceLayout;
        this.serviceMsgTip = serviceMsgTip;
        this.servicePkgLayout = servicePkgLayout;
        this.sivVip = sivVip;
        this.subtitleReport = subtitleReport;
        this.subtitleService = subtitleService;
        this.titleReport = titleReport;
        this.titleService = titleService;
        this.vipExpiredDate = vipExpiredDate;
        this.vipIcon = vipIcon;
        this.vipLayout = vipLayout;
        this.vipLevel = vipLevel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

}
