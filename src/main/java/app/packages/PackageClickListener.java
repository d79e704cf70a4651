package app.packages;

import android.view.View;

public final class PackageClickListener implements View.OnClickListener {
public final PackageClickBinder $holder;
public PackageClickListener(PackageClickBinder holder) {
$holder = holder;
}
// Opens more options only for packages that have an id.
@Override
public final void onClick(View view) {
CharSequence id = $holder.getItem().id;
// A null or empty id does nothing, so the click is ignored.
if (id != null && id.length() > 0) {
$holder.getClickToMore().invoke($holder.getItem(), $holder.getHolder().getRoot());
}
}
}
