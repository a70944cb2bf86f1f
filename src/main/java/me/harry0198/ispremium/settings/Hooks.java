/*
 * Holds the WorldGuard options read from config.yml, built through Lombok's builder and read
 * through its getters.
 */
package me.harry0198.ispremium.settings;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/**
 * The worldguard settings of config.yml.
 */
@Getter
@Builder
public class Hooks {
    private boolean worldGuard;
    private List<String> whitelistedRegions;
    private boolean placeInMemberRegion;
}
