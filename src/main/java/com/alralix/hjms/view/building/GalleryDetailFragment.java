package com.alralix.hjms.view.building;

/**
 * The gallery detail page of the building screens; it is the fragment package's one.
 */
public class GalleryDetailFragment extends com.alralix.hjms.fragment.GalleryDetailFragment {

    /** what a gallery item reports to; GalleryClickListener keeps one */
    public interface GalleryItemListener {
    }
}
