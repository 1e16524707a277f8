package com.velvovik.mediation;

/**
 * Anything that can prefix its log lines with a tag.
 */
public interface LogTagProvider {
    String getLogTag();
}
