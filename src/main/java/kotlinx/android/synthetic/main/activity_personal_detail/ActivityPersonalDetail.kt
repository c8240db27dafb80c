// Synthetic view properties for layout activity_personal_detail, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_personal_detail

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBar: android.view.View get() = findViewById(R.id.appBar)
val Fragment.appBar: android.view.View get() = requireView().findViewById(R.id.appBar)
val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.bodyInfoRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.bodyInfoRecyclerView)
val Fragment.bodyInfoRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.bodyInfoRecyclerView)
val Activity.data: android.widget.TextView get() = findViewById(R.id.data)
val Fragment.data: android.widget.TextView get() = requireView().findViewById(R.id.data)
val Activity.extraInfoRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.extraInfoRecyclerView)
val Fragment.extraInfoRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.extraInfoRecyclerView)
val Activity.mainAccountAvatar: com.zenvolix.xintai.view.AvatarView get() = findViewById(R.id.mainAccountAvatar)
val Fragment.mainAccountAvatar: com.zenvolix.xintai.view.AvatarView get() = requireView().findViewById(R.id.mainAccountAvatar)
val Activity.mainAvatarIcon: android.widget.ImageView get() = findViewById(R.id.mainAvatarIcon)
val Fragment.mainAvatarIcon: android.widget.ImageView get() = requireView().findViewById(R.id.mainAvatarIcon)
val Activity.personalInfoRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.personalInfoRecyclerView)
val Fragment.personalInfoRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.personalInfoRecyclerView)
