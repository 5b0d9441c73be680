/*
 * Decodes the caller's image sources into bitmaps and loads the matching set of collage layout
 * templates from app assets for two target canvas sizes. The constructor fills three parallel
 * lists (bitmaps, rounded thumbnails, source ids) that stay index-aligned, and picks the decode
 * size from the number of sources. prepareSources must run after construction to fill the layout
 * lists. It picks a template folder list by the number of decoded bitmaps and parses each folder's
 * config.xml once per positive canvas size. The static spacing value is shared by every instance
 * and is reset by each constructor call.
 */
package app.collage;

import util.BitmapDecoder;
import util.BitmapRounder;
import util.DensityUtils;
import util.DeviceUtils;

import android.content.Context;
import android.graphics.Bitmap;

import melmevex.photoeditor.effect.cutout.libcommon.res.PACollageSource;

import java.util.ArrayList;
import java.util.List;

import layout.LayoutConfig;
import layout.LayoutItem;
import layout.XmlConfigParser;

public class CollageBuilder {
   /**
    * Gap in pixels taken from 10 dp on the current device. It is static, so the most recently
    * constructed builder sets it for all instances, and prepareSources reads it at call time.
    */
   public static int spacingPx;
   /**
    * Layout configs sized to firstWidth by firstHeight, one per template path and in template
    * order; the list stays empty until prepareSources runs.
    */
   private List<LayoutConfig> primaryConfigs = new ArrayList();
   /**
    * The same templates sized to the second canvas, using one fifth of the spacing.
    */
   private List<LayoutConfig> secondaryConfigs = new ArrayList();
   /**
    * Decoded bitmaps. Index i here matches index i in thumbnails and sourceIds because all three
    * are appended in the same step.
    */
   private List<Bitmap> bitmaps = new ArrayList<>();
   private List thumbnails = new ArrayList<>();
   private List sourceIds = new ArrayList<>();
   private Context context;
   private int firstWidth;
   private int firstHeight;
   private int secondWidth;
   private int secondHeight;

   /**
    * Sources of any type other than 0 are skipped, and so are images that fail to decode, so
    * bitmaps can end up shorter than sources.
    */
   public CollageBuilder(Context context, List<PACollageSource> sources, int firstWidth, int firstHeight, int secondWidth, int secondHeight) {
      spacingPx = DensityUtils.dp2px(context, 10.0F);
      this.context = context;
      this.firstWidth = firstWidth;
      this.firstHeight = firstHeight;
      this.secondWidth = secondWidth;
      this.secondHeight = secondHeight;
      // The decode size comes from the total number of sources, not the number that decode. For
      // example, four sources on a phone give 1080 even if only two of them decode.
      int maxSize = this.pickSizeForCount(sources.size());

      for (PACollageSource source : sources) {
         if (source.getType() == 0) {
            Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(source.getPath(), maxSize);
            // Only a live bitmap is kept, and its thumbnail and id are added together with it so
            // the three lists keep equal length.
            if (bitmap != null && !bitmap.isRecycled()) {
               this.bitmaps.add(bitmap);
               this.thumbnails.add(BitmapRounder.roundBitmap(context, bitmap));
               this.sourceIds.add(source.getSourceId());
            }
         }
      }
   }

   /**
    * Builds a config for one template folder and one canvas size. basePath must end with a slash
    * because the file name is appended directly, as in "collage/img2/n1/config.xml".
    */
   private LayoutConfig loadConfig(String basePath, int width, int height, int spacing) {
      String configPath = basePath + "config.xml";
      LayoutConfig config = new LayoutConfig();
      config.setBasePath(basePath);
      config.setWidth(width);
      config.setHeight(height);

      // A missing or malformed asset is printed and ignored, so the config is still returned with
      // whatever items parsing left in it.
      try {
         XmlConfigParser.parse(this.context.getAssets().open(configPath), config);
      } catch (Exception e) {
         e.printStackTrace();
      }

      List items = config.getItems();

      // Each parsed item gets its bitmap cleared and a link back to the config that owns it.
      for(int index = 0; index < items.size(); ++index) {
         LayoutItem item = (LayoutItem)items.get(index);
         item.setBitmap(null);
         item.setConfig(config);
      }

      // Set after parsing, so the spacing passed in is the value the config ends with.
      config.setSpacing(spacing);
      return config;
   }

   /**
    * The array order, not the folder number, sets the order of configs in both lists. The set for
    * ten images holds 19 templates.
    */
   private String[] getTemplatePaths10() {
      String[] paths = new String[]{
              "collage/img10/n4/",
              "collage/img10/n5/",
              "collage/img10/n6/",
              "collage/img10/n7/",
              "collage/img10/n1/",
              "collage/img10/n2/",
              "collage/img10/n3/",
              "collage/img10/n9/",
              "collage/img10/n8/",
              "collage/img10/n10/",
              "collage/img10/n12/",
              "collage/img10/n11/",
              "collage/img10/n14/",
              "collage/img10/n16/",
              "collage/img10/n13/",
              "collage/img10/n15/",
              "collage/img10/n18/",
              "collage/img10/n17/",
              "collage/img10/n19/"
      };

      return paths;
   }

   private String[] getTemplatePaths11() {
      String[] paths = new String[]{
              "collage/img11/n10/",
              "collage/img11/n7/",
              "collage/img11/n8/",
              "collage/img11/n9/",
              "collage/img11/n4/",
              "collage/img11/n5/",
              "collage/img11/n6/",
              "collage/img11/n1/",
              "collage/img11/n2/",
              "collage/img11/n3/"
      };

      return paths;
   }

   private String[] getTemplatePaths12() {
      String[] paths = new String[]{
              "collage/img12/n7/",
              "collage/img12/n8/",
              "collage/img12/n4/",
              "collage/img12/n3/",
              "collage/img12/n2/",
              "collage/img12/n1/",
              "collage/img12/n5/",
              "collage/img12/n6/",
              "collage/img12/n9/",
              "collage/img12/n10/"
      };

      return paths;
   }

   private String[] getTemplatePaths13() {
      String[] paths = new String[]{
              "collage/img13/n1/",
              "collage/img13/n2/",
              "collage/img13/n3/",
              "collage/img13/n4/",
              "collage/img13/n5/",
              "collage/img13/n6/",
              "collage/img13/n7/",
              "collage/img13/n8/",
              "collage/img13/n9/",
              "collage/img13/n10/"
      };

      return paths;
   }

   private String[] getTemplatePaths14() {
      String[] paths = new String[]{
              "collage/img14/n1/",
              "collage/img14/n2/",
              "collage/img14/n3/",
              "collage/img14/n4/",
              "collage/img14/n5/",
              "collage/img14/n6/",
              "collage/img14/n7/",
              "collage/img14/n8/",
              "collage/img14/n9/",
              "collage/img14/n10/"
      };

      return paths;
   }

   private String[] getTemplatePaths15() {
      String[] paths = new String[]{
              "collage/img15/n1/",
              "collage/img15/n2/",
              "collage/img15/n3/",
              "collage/img15/n4/",
              "collage/img15/n5/",
              "collage/img15/n6/",
              "collage/img15/n7/",
              "collage/img15/n8/",
              "collage/img15/n9/",
              "collage/img15/n10/"
      };

      return paths;
   }

   /**
    * The single-image set holds 11 templates, and its order starts n1, n10, n11 rather than
    * counting upward.
    */
   private String[] getTemplatePaths1() {
      String[] paths = new String[]{
              "collage/img1/n1/",
              "collage/img1/n10/",
              "collage/img1/n11/",
              "collage/img1/n9/",
              "collage/img1/n7/",
              "collage/img1/n8/",
              "collage/img1/n2/",
              "collage/img1/n3/",
              "collage/img1/n4/",
              "collage/img1/n5/",
              "collage/img1/n6/"
      };
      return paths;
   }

   private String[] getTemplatePaths2() {
      String[] paths = new String[]{
              "collage/img2/n1/",
              "collage/img2/n2/",
              "collage/img2/n3/",
              "collage/img2/n4/",
              "collage/img2/n5/",
              "collage/img2/n6/",
              "collage/img2/n7/",
              "collage/img2/n8/",
              "collage/img2/n9/",
              "collage/img2/n10/",
              "collage/img2/n11/"
      };

      return paths;
   }

   private String[] getTemplatePaths3() {
      String[] paths = new String[]{
              "collage/img3/n1/",
              "collage/img3/n2/",
              "collage/img3/n3/",
              "collage/img3/n4/",
              "collage/img3/n5/",
              "collage/img3/n6/",
              "collage/img3/n7/",
              "collage/img3/n8/",
              "collage/img3/n9/",
              "collage/img3/n10/",
              "collage/img3/n11/",
              "collage/img3/n12/",
              "collage/img3/n13/",
              "collage/img3/n14/",
              "collage/img3/n15/",
              "collage/img3/n16/",
              "collage/img3/n17/",
              "collage/img3/n18/",
              "collage/img3/n19/",
              "collage/img3/n20/"
      };

      return paths;
   }

   private String[] getTemplatePaths4() {
      String[] paths = new String[]{
              "collage/img4/n1/",
              "collage/img4/n2/",
              "collage/img4/n3/",
              "collage/img4/n4/",
              "collage/img4/n5/",
              "collage/img4/n6/",
              "collage/img4/n7/",
              "collage/img4/n8/",
              "collage/img4/n9/",
              "collage/img4/n10/",
              "collage/img4/n11/",
              "collage/img4/n12/",
              "collage/img4/n13/",
              "collage/img4/n14/",
              "collage/img4/n15/",
              "collage/img4/n16/",
              "collage/img4/n17/",
              "collage/img4/n18/",
              "collage/img4/n19/",
              "collage/img4/n20/",
              "collage/img4/n21/",
              "collage/img4/n22/",
              "collage/img4/n23/"
      };

      return paths;
   }

   private String[] getTemplatePaths5() {
      String[] paths = new String[]{
              "collage/img5/n4/",
              "collage/img5/n1/",
              "collage/img5/n3/",
              "collage/img5/n2/",
              "collage/img5/n6/",
              "collage/img5/n5/",
              "collage/img5/n8/",
              "collage/img5/n7/"
      };

      return paths;
   }

   private String[] getTemplatePaths6() {
      String[] paths = new String[]{
              "collage/img6/n1/",
              "collage/img6/n2/",
              "collage/img6/n4/",
              "collage/img6/n7/",
              "collage/img6/n3/",
              "collage/img6/n6/",
              "collage/img6/n5/",
              "collage/img6/n8/",
              "collage/img6/n10/",
              "collage/img6/n9/",
              "collage/img6/n11/"
      };

      return paths;
   }

   private String[] getTemplatePaths7() {
      String[] paths = new String[]{
              "collage/img7/n5/",
              "collage/img7/n4/",
              "collage/img7/n6/",
              "collage/img7/n8/",
              "collage/img7/n7/",
              "collage/img7/n9/",
              "collage/img7/n10/",
              "collage/img7/n11/",
              "collage/img7/n1/",
              "collage/img7/n2/",
              "collage/img7/n3/"
      };

      return paths;
   }

   private String[] getTemplatePaths8() {
      String[] paths = new String[]{
              "collage/img8/n1/",
              "collage/img8/n8/",
              "collage/img8/n9/",
              "collage/img8/n10/",
              "collage/img8/n4/",
              "collage/img8/n5/",
              "collage/img8/n6/",
              "collage/img8/n7/",
              "collage/img8/n2/",
              "collage/img8/n3/"
      };

      return paths;
   }

   private String[] getTemplatePaths9() {
      String[] paths = new String[]{
              "collage/img9/n1/",
              "collage/img9/n5/",
              "collage/img9/n11/",
              "collage/img9/n6/",
              "collage/img9/n7/",
              "collage/img9/n8/",
              "collage/img9/n9/",
              "collage/img9/n2/",
              "collage/img9/n3/",
              "collage/img9/n4/"
      };

      return paths;
   }

   // Decode size for the given number of images; tablets use smaller sizes.
   private int pickSizeForCount(int count) {
      // For example, five sources give 960 on a phone and 340 on a tablet.
      boolean isTablet = DeviceUtils.isTablet(this.context);
      int size = 0;
      switch(count) {
         case 1:
            if (isTablet) {
               size = 800;
            } else {
               size = 1080;
            }
            break;
         case 2:
            size = 1080;
            if (isTablet) {
               size = 600;
            }
            break;
         case 3:
            if (isTablet) {
               size = 500;
            } else {
               size = 1080;
            }
            break;
         case 4:
            if (isTablet) {
               size = 400;
            } else {
               size = 1080;
            }
            break;
         case 5:
            if (isTablet) {
               size = 340;
            } else {
               size = 960;
            }
            break;
         case 6:
            if (isTablet) {
               size = 300;
            } else {
               size = 960;
            }
            break;
         case 7:
            if (isTablet) {
               size = 300;
            } else {
               size = 960;
            }
            break;
         case 8:
            if (isTablet) {
               size = 280;
            } else {
               size = 900;
            }
            break;
         case 9:
            if (isTablet) {
               size = 260;
            } else {
               size = 900;
            }
            break;
         // Counts of 0 and of 10 or more share 720 on phones and tablets alike.
         default:
            size = 720;
      }

      return size;
   }

   /**
    * These getters return the builder's own lists, not copies, so a caller that changes one
    * changes what later callers see. The config lists stay empty until prepareSources runs.
    */
   public List<LayoutConfig> getCollageResList() {
      return this.primaryConfigs;
   }

   public List<LayoutConfig> getSecondaryConfigs() {
      return this.secondaryConfigs;
   }

   public List<Bitmap> getSrcBitmaps() {
      return this.bitmaps;
   }

   public List getSrcFilterIconList() {
      return this.thumbnails;
   }

   public List getSrcUris() {
      return this.sourceIds;
   }

   /**
    * Rebuilds both config lists from the templates for the current number of decoded bitmaps. A
    * list only gets entries when its canvas has a positive width and height.
    */
   public void prepareSources() {
      // Uses the decoded count, so skipped or failed sources change which template set is used.
      // For example, five sources with one failed decode load the four-image templates.
      int count = this.bitmaps.size();
      String[] paths = null;

      if(count == 1) {
         paths = this.getTemplatePaths1();
      } else if(count == 2) {
         paths = this.getTemplatePaths2();
      } else if(count == 3) {
         paths = this.getTemplatePaths3();
      } else if(count == 4) {
         paths = this.getTemplatePaths4();
      } else if(count == 5) {
         paths = this.getTemplatePaths5();
      } else if(count == 6) {
         paths = this.getTemplatePaths6();
      } else if(count == 7) {
         paths = this.getTemplatePaths7();
      } else if(count == 8) {
         paths = this.getTemplatePaths8();
      } else if(count == 9) {
         paths = this.getTemplatePaths9();
      } else if(count == 10) {
         paths = this.getTemplatePaths10();
      } else if(count == 11) {
         paths = this.getTemplatePaths11();
      } else if(count == 12) {
         paths = this.getTemplatePaths12();
      } else if(count == 13) {
         paths = this.getTemplatePaths13();
      } else if(count == 14) {
         paths = this.getTemplatePaths14();
      } else {
         // With 0 or more than 15 bitmaps the method returns before clearing, so lists from an
         // earlier call are kept unchanged.
         if(count != 15) {
            return;
         }

         paths = this.getTemplatePaths15();
      }

      if(paths != null) {
         // Clearing first makes repeated calls replace the lists instead of appending to them.
         this.primaryConfigs.clear();
         this.secondaryConfigs.clear();
         count = paths.length;

         for(int index = 0; index < count; ++index) {
            String path = paths[index];
            // A non-positive size for either canvas leaves that list empty while the other still
            // fills, so the two lists hold the same paths only when both sizes are valid.
            if(this.firstWidth > 0 && this.firstHeight > 0) {
               this.primaryConfigs.add(this.loadConfig(path, this.firstWidth, this.firstHeight, spacingPx));
            }

            if(this.secondWidth > 0 && this.secondHeight > 0) {
               // This is integer division. For example, a spacing of 32 px gives 6 px here, and
               // any spacing below 5 gives 0.
               this.secondaryConfigs.add(this.loadConfig(path, this.secondWidth, this.secondHeight, spacingPx / 5));
            }
         }
      }

   }
}
