package com.ixnelio.android.db.config;

import com.allerio.android.R;

public final class IconManager {
    private static final String TROPHY_GOLD = "gold";
    private static final String TROPHY_SILVER = "silver";
    private static final String TROPHY_BRONZE = "bronze";

    private IconManager() {
    }

    /**
     * @param name a trophy icon name: "gold", "silver" or "bronze"
     * @return the drawable for the name, null for any other name
     */
    public static Integer getTrophyIconResource(final String name) {
        if (TROPHY_GOLD.equals(name)) {
            return R.drawable.ic_trophy_gold;
        } else if (TROPHY_SILVER.equals(name)) {
            return R.drawable.ic_trophy_silver;
        } else if (TROPHY_BRONZE.equals(name)) {
            return R.drawable.ic_trophy_bronze;
        }
        return null;
    }
}
