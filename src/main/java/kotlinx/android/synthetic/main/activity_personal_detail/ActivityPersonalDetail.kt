// Synthetic view properties for layout activity_personal_detail, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_personal_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.AvatarView

val Activity.appBar get() = findViewById<android.view.View>(R.id.appBar)!!
val Fragment.appBar get() = requireView().findViewById<android.view.View>(R.id.appBar)!!
val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.bodyInfoRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bodyInfoRecyclerView)!!
val Fragment.bodyInfoRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bodyInfoRecyclerView)!!
val Activity.data get() = findViewById<TextView>(R.id.data)!!
val Fragment.data get() = requireView().findViewById<TextView>(R.id.data)!!
val Activity.extraInfoRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.extraInfoRecyclerView)!!
val Fragment.extraInfoRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.extraInfoRecyclerView)!!
val Activity.mainAccountAvatar get() = findViewById<AvatarView>(R.id.mainAccountAvatar)!!
val Fragment.mainAccountAvatar get() = requireView().findViewById<AvatarView>(R.id.mainAccountAvatar)!!
val Activity.mainAvatarIcon get() = findViewById<ImageView>(R.id.mainAvatarIcon)!!
val Fragment.mainAvatarIcon get() = requireView().findViewById<ImageView>(R.id.mainAvatarIcon)!!
val Activity.personalInfoRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.personalInfoRecyclerView)!!
val Fragment.personalInfoRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.personalInfoRecyclerView)!!
