/*
 * A no-argument action with two forms, chosen by constructor. The first opens an image gallery on
 * a list at a given position. The second forwards an index, a name and an EnumDescriptor to
 * EnumDescriptor.e.
 */
package app.ui;

import com.bravato.app.iosui.ImageGalleryState;

import app.functions.NoArgFunction;

import kotlin.Unit;

import java.util.ArrayList;

import kotlinx.serialization.internal.EnumDescriptor;

public final class GalleryOpenAction implements NoArgFunction {
    /**
     * Holds the position in the gallery list for variant 0, or the index passed on to
     * EnumDescriptor.e for variant 1.
     */
    public final int variant;
    public final int index;
    public final Object target;
    /**
     * Holds the ArrayList for variant 0 and the EnumDescriptor for variant 1; invoke casts it back
     * according to the variant.
     */
    public final Object payload;

    public GalleryOpenAction(ImageGalleryState imageGalleryState, ArrayList arrayList, int index) {
        this.variant = 0;
        this.target = imageGalleryState;
        this.payload = arrayList;
        this.index = index;
    }

    public GalleryOpenAction(int index, String name, EnumDescriptor enumDescriptor) {
        this.variant = 1;
        this.index = index;
        this.target = name;
        this.payload = enumDescriptor;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        // Variant 0 always returns Unit. Variant 1 returns the result of EnumDescriptor.e
        // unchanged.
        switch (this.variant) {
            case 0:
                ImageGalleryState imageGalleryState = (ImageGalleryState) this.target;
                ArrayList list = (ArrayList) this.payload;
                int position = this.index;
                imageGalleryState.open(list, position);
                return Unit.INSTANCE;
            default:
                return EnumDescriptor.e(this.index, (String) this.target, (kotlinx.serialization.internal.EnumDescriptor) this.payload);
        }
    }
}
