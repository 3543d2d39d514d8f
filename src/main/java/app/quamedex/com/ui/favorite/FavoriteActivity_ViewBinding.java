/*
 * Fills FavoriteActivity's title, its two lists and its empty-list text with views found in the
 * activity's window, and nulls them on unbind. Lookups start at the decor view, so any view in the
 * window's hierarchy can match. A missing id, or a view of another type, makes the constructor
 * throw with the field named in the message. unbind may run only once; a second call throws, since
 * target is already null.
 */
package app.quamedex.com.ui.favorite;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quamedex.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.tv_favorite_title = Utils.findRequiredViewAsType(source, R.id.tv_favorite_title, "field 'tv_favorite_title'", TextView.class);
    target.rv_favoriteCategories = Utils.findRequiredViewAsType(source, R.id.rv_favoriteCategories, "field 'rv_favoriteCategories'", RecyclerView.class);
    target.rv_favorites = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'rv_favorites'", RecyclerView.class);
    target.tv_no_favorites = Utils.findRequiredViewAsType(source, R.id.tv_no_favorites, "field 'tv_no_favorites'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_favorite_title = null;
    target.rv_favoriteCategories = null;
    target.rv_favorites = null;
    target.tv_no_favorites = null;
  }
}
