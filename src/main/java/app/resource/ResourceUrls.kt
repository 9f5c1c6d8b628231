/*
 * Holds fixed remote addresses of downloadable assets as constants: single mp3, jpeg, zip and mp4
 * addresses, plus lists of zip archives and jpg or jpeg images. The values are set once, when the
 * object is first accessed, and nothing here downloads anything. Callers can read only the public
 * members; the private lists and the video address are reachable only from inside this object.
 */
package app.resource

object ResourceUrls {
    /**
     * This audio address shares the happy_ending_2 base name with the cover image on the next
     * line.
     */
    val happyEndingAudioUrl = "https://img.assets.example/app-source-prod/app-1/5/happy_ending_2.mp3"
    val happyEndingCoverUrl = "https://img.assets.example/app-source-prod/app-1/5/happy_ending_2.jpeg"
    /**
     * Three entries that all hold the same address, so indexes 0 to 2 resolve to one archive and
     * any index above 2 throws IndexOutOfBoundsException.
     */
    val aniMaopaoUrls = listOf(
        "https://img.assets.example/app-source-qa/app-1/5/ani_maopao_xinnian02.zip",
        "https://img.assets.example/app-source-qa/app-1/5/ani_maopao_xinnian02.zip",
        "https://img.assets.example/app-source-qa/app-1/5/ani_maopao_xinnian02.zip",
    )
    val dressupLightUrl = "https://img.assets.example/app-source-prod/app-1/5/dressupLight.zip"
    /**
     * Ten entries: indexes 0 to 4 point to the numbered archives 01 to 05, and indexes 5 to 9 all
     * point to archive 06.
     */
    private val avatarMetaUrls = listOf(
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_01.zip",
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_02.zip",
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_03.zip",
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_04.zip",
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_05.zip",
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_06.zip",
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_06.zip",
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_06.zip",
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_06.zip",
        "https://img.assets.example/app-source-prod/app-1/72/Avatar_meta_06.zip"
    )
    /**
     * Ten images numbered 1 to 10 in order, so index i holds image i+1; the extensions mix .jpg
     * and .jpeg, so a caller cannot derive one from the other.
     */
    private val newYearBgUrls = listOf(
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_1.jpeg",
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_2.jpg",
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_3.jpg",
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_4.jpg",
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_5.jpeg",
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_6.jpg",
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_7.jpeg",
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_8.jpeg",
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_9.jpeg",
        "https://img.assets.example/app-source-qa/app-1/5/happy_new_year_bg_10.jpeg"
    )
        /**
         * This video address shares the happy_ending base name with the audio and cover addresses
         * but carries the number 1 instead of 2.
         */
        private val happyEndingVideoUrl = "https://img.assets.example/app-source-prod/app-1/5/happy_ending_1.mp4"
}
