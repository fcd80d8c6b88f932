package pelbeza.com.pelbeza.recycler_view_adapters;

/**
 * This class is a model for the menu items.
 *
 * */
public class MenuModel {
    private String menuText;

    /**
     * Holds one menu label, which cannot change after construction.
     */
    public MenuModel(String menuText) {
        this.menuText = menuText;
    }

    public String getMenuText() {
        return menuText;
    }
}
