/*
 * Produces an object icon overlaid with a status decorator for use in labels. getIcon builds a key
 * from the context's object type ID and category ID. It then wraps that key, the icon
 * IconObject.getIcon_ returns for the context, and the decorator resource in a stream resource
 * that renders lazily. Rendering happens each time the resource's stream is read. The current
 * thread's default renderer loads both images, composes them and encodes the result as PNG. Any of
 * the caught image or resource failures is logged, and the UNKNOWN 16x16 icon is returned in its
 * place.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.image.EXCorruptImageFileContent;
import com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.EXUnspecifiedImageLoadingError;
import com.velrevia.lib.graphics.image.EXUnsupportedColorDepth;
import com.velrevia.lib.graphics.image.Image;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.plugin.DefaultRendererExtensionPoint;
import com.velrevia.lib.icons.Icons16x16;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Date;

/**
 * This icon decorates the object icon of each instance of an object type with
 * a status decorator icon. The status is identified by the status id
 * specified at construction time.
 */
public class IconObjectWithStatusDecorator implements Icon {

   private static final ILogger LOGGER = Logger.getLogger(IconObjectWithStatusDecorator.class);

   /**
    * Status id given at construction; it only enters equals and hashCode of the produced resources
    * and plays no part in rendering.
    */
   private final String statusID;
   private final IStreamResource statusDecoratorIcon;


   public IconObjectWithStatusDecorator(final String statusID, final IStreamResource statusDecoratorIcon) {
      this.statusID = statusID;
      this.statusDecoratorIcon = statusDecoratorIcon;
   }


   @Override
   public IStreamResource getIcon(final LabelCreationContext context) {

      final String objectTypeID = context.getFrontendObjectType().getRepositoryObjectType().getRepositoryObjectTypeID().toCanonicalString();
      // Objects or samples without a category get a literal placeholder, so object type "T" with
      // no category yields the key "T:[default-category]".
      final String categoryID = context.getObjectTypeCategoryID() != null ? context.getObjectTypeCategoryID().toCanonicalString() : "[default-category]";
      final String objectAndCategoryID = objectTypeID + ":" + categoryID;

      // Nothing is rendered here; the returned resource renders on each toInputStream call.
      return new StreamResourceForDecoratedObjectIcon(IconObject.getIcon_(context), this.statusDecoratorIcon, objectAndCategoryID, this.statusID);
   }


   @Override
   public Date expires(final LabelCreationContext labelCreationContext) {
      // Returns null for every context; no expiration date is computed.
      return null;
   }


   /**
    * Decorated icon rendered on demand. Its identity is the combined type/category key plus the
    * status id, and the two icon resources take no part in equals or hashCode.
    */
   private static class StreamResourceForDecoratedObjectIcon implements IStreamResource {
      /**
       * Holds the combined "objectType:category" key built in getIcon, not a bare category ID.
       */
      private final String categoryID;
      private final String statusID;
      private final IStreamResource decoratorIconResource;
      private final IStreamResource baseIconResource;


      public StreamResourceForDecoratedObjectIcon(final IStreamResource baseIconResource, final IStreamResource decoratorIconResource, final String categoryID, final String statusID) {
         this.baseIconResource = baseIconResource;
         this.decoratorIconResource = decoratorIconResource;
         this.categoryID = categoryID;
         this.statusID = statusID;
      }


      @Override
      public InputStream toInputStream() throws JvmExternalResourceInteractionException {
         // Renders anew on every call, using the renderer of the thread that calls it.
         return createInputStreamForDecoratedIcon(this.baseIconResource, this.decoratorIconResource);
      }


      @Override
      public String getName() {
         return "Status decorated object icon";
      }


      @Override
      public int hashCode() {
         // Hashes the same two fields that equals compares, so equal instances get equal hash
         // codes; a null field contributes 0.
         final int prime = 31;
         int result = 1;
         result = prime * result + ((this.categoryID == null) ? 0 : this.categoryID.hashCode());
         result = prime * result + ((this.statusID == null) ? 0 : this.statusID.hashCode());
         return result;
      }


      @Override
      public boolean equals(final Object obj) {
         if (this == obj) {
            return true;
         }
         if (obj == null) {
            return false;
         }
         // Exact class match is required, so a subclass instance never compares equal.
         if (this.getClass() != obj.getClass()) {
            return false;
         }
         final StreamResourceForDecoratedObjectIcon other = (StreamResourceForDecoratedObjectIcon) obj;
         if (this.categoryID == null) {
            if (other.categoryID != null) {
               return false;
            }
         } else if (!this.categoryID.equals(other.categoryID)) {
            return false;
         }
         if (this.statusID == null) {
            if (other.statusID != null) {
               return false;
            }
         } else if (!this.statusID.equals(other.statusID)) {
            return false;
         }
         return true;
      }

   }


   /**
    * Loads base and decorator images, has the renderer compose them, and returns the PNG bytes as
    * an in-memory stream. Any caught failure falls back to the UNKNOWN icon.
    */
   private static InputStream createInputStreamForDecoratedIcon(final IStreamResource baseIconResource, final IStreamResource decoratorIconResource) {

      InputStream decoratedIconStream = null;

      try {

         // Looked up at read time, so the renderer belongs to the thread reading the stream, not
         // the one that built the resource.
         final IRenderer renderer = DefaultRendererExtensionPoint.getInstance().getDefaultRendererManager().getDefaultRendererOfCurrentThread();

         final Image baseIconImage = renderer.loadImage(baseIconResource);
         final Image statusDecoratorImage = renderer.loadImage(decoratorIconResource);
         final Image decoratedIconImage = renderer.createDecoratedImage(baseIconImage, statusDecoratorImage);

         // Encoding must come before the dispose calls below, because the bytes are taken from
         // decoratedIconImage.
         final byte[] decoratedIconBytes = ImageCoDec.encodeIntoByteArray(decoratedIconImage, ImageCoDec.PNG);
         decoratedIconStream = new ByteArrayInputStream(decoratedIconBytes);


         // Images are released once the PNG bytes exist; the returned stream only holds the byte
         // array.
         baseIconImage.dispose();
         statusDecoratorImage.dispose();
         decoratedIconImage.dispose();

      } catch (final EXUnspecifiedImageLoadingError eUILE) {
         // Each caught failure is logged as a warning and leaves decoratedIconStream null, which
         // selects the fallback below.
         IconObjectWithStatusDecorator.LOGGER.warn(eUILE);
      } catch (final JvmExternalResourceInteractionException jeriE) {
         IconObjectWithStatusDecorator.LOGGER.warn(jeriE);
      } catch (final EXImageDataTypeNotSupported e) {
         IconObjectWithStatusDecorator.LOGGER.warn(e);
      } catch (final EXUnsupportedColorDepth e) {
         IconObjectWithStatusDecorator.LOGGER.warn(e);
      } catch (final EXNoMoreHandles e) {
         IconObjectWithStatusDecorator.LOGGER.warn(e);
      } catch (final EXImageTooBig e) {
         IconObjectWithStatusDecorator.LOGGER.warn(e);
      } catch (final EXCorruptImageFileContent e) {
         IconObjectWithStatusDecorator.LOGGER.warn(e);
      }


      if (decoratedIconStream != null) {
         return decoratedIconStream;
      } else {
         // in case we have not created our own decorated icon (i.e. due to a loading
         // error), we just use the UNKNOWN icon
         try {
            return Icons16x16.UNKNOWN.toInputStream();
         } catch (final JvmExternalResourceInteractionException jeriE) {
            IconObjectWithStatusDecorator.LOGGER.warn(jeriE);
            // Null is returned only when even the UNKNOWN icon cannot be read.
            return null;
         }
      }

   }

}
