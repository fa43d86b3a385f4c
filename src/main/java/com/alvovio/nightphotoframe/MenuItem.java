/*
 * Holds one image name, set at construction and never changed afterwards.
 */
package com.alvovio.nightphotoframe;

class MenuItem {
    private final String imageName;

    public MenuItem(String imageName) {
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }

}
