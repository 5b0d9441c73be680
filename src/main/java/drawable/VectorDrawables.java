/*
 * Loads a drawable resource, preferring AppCompat's loader so vector drawables resolve, and
 * falling back to ResourcesCompat with a theme. Both getDrawable overloads go through
 * loadDrawable: the first uses one context for both roles with an optional theme, the second loads
 * from a separate resource context with no explicit theme.
 */
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class VectorDrawables {
  /**
   * Flipped once to false when AppCompat classes are missing; from then on every call skips
   * straight to the ResourcesCompat path.
   */
  private static volatile boolean vectorEnabled = true;

  public static Drawable getDrawable(final Context context, final int resId, Resources.Theme theme) {
    return loadDrawable(context, context, resId, theme);
  }

  public static Drawable getDrawable(final Context context, final Context resourceContext,
      final int resId) {
    return loadDrawable(context, resourceContext, resId, null);
  }

  private static Drawable loadDrawable(final Context context, final Context resourceContext,
      final int resId, Resources.Theme theme) {
    try {
      // Try the appCompat loader first
      if (vectorEnabled) {
        return loadAppCompatDrawable(resourceContext, resId, theme);
      }
    } catch (NoClassDefFoundError e) {
      // appCompat is not available; use the default implementation from now on
      vectorEnabled = false;
    } catch (IllegalStateException e) {
      // Rethrow only when the resources belong to this package
      if (!context.getPackageName().equals(resourceContext.getPackageName())) {
        // For resources from another package, this failure is answered with ContextCompat instead
        // of being rethrown.
        return ContextCompat.getDrawable(resourceContext, resId);
      } else {
        throw e;
      }
    } catch (Resources.NotFoundException e) {
      //try the old way
    }

    // Reached when AppCompat is disabled, missing, or did not find the resource; a missing theme
    // defaults to the resource context's own theme.
    if (theme == null) {
      theme = resourceContext.getTheme();
    }

    return loadCompatDrawable(resourceContext, resId, theme);
  }

  private static Drawable loadCompatDrawable(final Context context, final int resId,
      final Resources.Theme theme) {
    return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
  }

  private static Drawable loadAppCompatDrawable(final Context context,
      final int resId, final Resources.Theme theme) {
    // Wrapping applies the given theme so themed attributes resolve against it; with no theme the
    // context's own theme is used.
    Context wrapContext = theme != null ? new ContextThemeWrapper(context, theme) : context;
    return AppCompatResources.getDrawable(wrapContext, resId);
  }

}
