// Stand-in for the ad SDK's PersonalizationPrompt: the "why am I seeing this ad" entry of a dislike list.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
