/*
 * Maps this app's layout resources to the data binding classes that wrap their inflated views, for
 * the data binding library's mapper interface. A layout resource id is first turned into a small
 * internal number through a sparse table filled once at class load. getDataBinder then checks the
 * root view's tag string and picks one of two switch methods by that number to construct the
 * matching binding class. Two further static tables answer reverse questions: tag string to layout
 * resource id, and binding-property id to property name. All tables are built in static
 * initializers and only read afterwards, so instances hold no state of their own.
 */
package com.taltenor.vanilla.radioapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltenor.vanilla.radioapp.databinding.AdpPodcastCategoryBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.CarouselLayoutBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.CategoryNewsHomeListBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.CurrentCheckinListItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.EventsCardLayoutBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FacebookCardItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentAlarmBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentAlarmringBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentCheckinBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentEpisodeDetailBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentEventsBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentEventsByMonthBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentEventsByTodayBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentGalleryGridBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentGalleryListBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentHomeBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentMessageTheStationBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentMoreBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentNewsDetailBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentNewsListBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentOnboardingBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentPodcastBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentPodcastCategoryBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentPodcastDetailBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentPodcastListBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentRecentSocialPostsBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentRecentlyPlayedListBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentSettingsBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentShowDetailBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentShowDjBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentShowsBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentShowsByDaysBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentUploadAudioBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentUploadBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentUploadImageBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentUploadVideoBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentVideoListBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentWebViewBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentWpbVideoDetailBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.FragmentYoutubeVideoDetailBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.GalleryGridItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.GalleryListItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.LoadingStateBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.NewsCardItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.NewsListItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.OtherCheckinListItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.PodcastCategoryListItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.PodcastEpisodeItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.PodcastListItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.RecentlyPlayedItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.ShowByDayItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.ShowDjFeedItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.StationFeedItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.TopHitsItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.TwitterCardItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.TwitterMentionSelectedListItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.TwitterUserListItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.UploadJobItemBindingImpl;
import com.taltenor.vanilla.radioapp.databinding.VideoListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the layouts listed in its tables: an unknown layout id gives null from
 * getDataBinder and 0 from getLayoutId rather than an exception, and collectDependencies names the
 * one other mapper this one relies on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 59 and start at 1 because SparseIntArray.get returns 0 for a
   * missing key, so 0 must keep meaning "not one of these layouts" in getDataBinder.
   */
  private static final int LAYOUT_ADPPODCASTCATEGORY = 1;

  private static final int LAYOUT_CAROUSELLAYOUT = 2;

  private static final int LAYOUT_CATEGORYNEWSHOMELIST = 3;

  private static final int LAYOUT_CURRENTCHECKINLISTITEM = 4;

  private static final int LAYOUT_EVENTSCARDLAYOUT = 5;

  private static final int LAYOUT_FACEBOOKCARDITEM = 6;

  private static final int LAYOUT_FRAGMENTALARM = 7;

  private static final int LAYOUT_FRAGMENTALARMRING = 8;

  private static final int LAYOUT_FRAGMENTCHECKIN = 9;

  private static final int LAYOUT_FRAGMENTEPISODEDETAIL = 10;

  private static final int LAYOUT_FRAGMENTEVENTS = 11;

  private static final int LAYOUT_FRAGMENTEVENTSBYMONTH = 12;

  private static final int LAYOUT_FRAGMENTEVENTSBYTODAY = 13;

  private static final int LAYOUT_FRAGMENTGALLERYGRID = 14;

  private static final int LAYOUT_FRAGMENTGALLERYLIST = 15;

  private static final int LAYOUT_FRAGMENTHOME = 16;

  private static final int LAYOUT_FRAGMENTMESSAGETHESTATION = 17;

  private static final int LAYOUT_FRAGMENTMORE = 18;

  private static final int LAYOUT_FRAGMENTNEWSDETAIL = 19;

  private static final int LAYOUT_FRAGMENTNEWSLIST = 20;

  private static final int LAYOUT_FRAGMENTONBOARDING = 21;

  private static final int LAYOUT_FRAGMENTPODCAST = 22;

  private static final int LAYOUT_FRAGMENTPODCASTCATEGORY = 23;

  private static final int LAYOUT_FRAGMENTPODCASTDETAIL = 24;

  private static final int LAYOUT_FRAGMENTPODCASTLIST = 25;

  /**
   * RECENTLYPLAYEDLIST is 27 while RECENTSOCIALPOSTS, declared after it, is 26; only the values
   * matter to the lookup and the switches, and each of the 59 values must stay unique, since two
   * equal constants used as case labels in one switch would not compile.
   */
  private static final int LAYOUT_FRAGMENTRECENTLYPLAYEDLIST = 27;

  private static final int LAYOUT_FRAGMENTRECENTSOCIALPOSTS = 26;

  private static final int LAYOUT_FRAGMENTSETTINGS = 28;

  private static final int LAYOUT_FRAGMENTSHOWDETAIL = 29;

  private static final int LAYOUT_FRAGMENTSHOWDJ = 30;

  private static final int LAYOUT_FRAGMENTSHOWS = 31;

  private static final int LAYOUT_FRAGMENTSHOWSBYDAYS = 32;

  private static final int LAYOUT_FRAGMENTUPLOAD = 33;

  private static final int LAYOUT_FRAGMENTUPLOADAUDIO = 34;

  private static final int LAYOUT_FRAGMENTUPLOADIMAGE = 35;

  private static final int LAYOUT_FRAGMENTUPLOADVIDEO = 36;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 37;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 38;

  private static final int LAYOUT_FRAGMENTWPBVIDEODETAIL = 39;

  private static final int LAYOUT_FRAGMENTYOUTUBEVIDEODETAIL = 40;

  private static final int LAYOUT_GALLERYGRIDITEM = 41;

  private static final int LAYOUT_GALLERYLISTITEM = 42;

  private static final int LAYOUT_LOADINGSTATE = 43;

  private static final int LAYOUT_NEWSCARDITEM = 44;

  private static final int LAYOUT_NEWSLISTITEM = 45;

  private static final int LAYOUT_OTHERCHECKINLISTITEM = 46;

  private static final int LAYOUT_PODCASTCATEGORYLISTITEM = 47;

  private static final int LAYOUT_PODCASTEPISODEITEM = 48;

  private static final int LAYOUT_PODCASTLISTITEM = 49;

  /**
   * Number 50 is the last value below the split at 50, so (50 - 1) / 50 = 0 sends it to
   * internalGetViewDataBinding0; changing a value across that split without moving its case into
   * the other switch makes getDataBinder return null for that layout.
   */
  private static final int LAYOUT_RECENTLYPLAYEDITEM = 50;

  /**
   * 51 is the first value routed to internalGetViewDataBinding1, because (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_SHOWBYDAYITEM = 51;

  private static final int LAYOUT_SHOWDJFEEDITEM = 52;

  private static final int LAYOUT_STATIONFEEDITEM = 53;

  private static final int LAYOUT_TOPHITSITEM = 54;

  private static final int LAYOUT_TWITTERCARDITEM = 55;

  private static final int LAYOUT_TWITTERMENTIONSELECTEDLISTITEM = 56;

  private static final int LAYOUT_TWITTERUSERLISTITEM = 57;

  private static final int LAYOUT_UPLOADJOBITEM = 58;

  /**
   * 59 is the highest internal number and (59 - 1) / 50 = 1; numbers up to 100 would still land in
   * the second switch, while 101 would give 2, for which getDataBinder has no case and returns
   * null.
   */
  private static final int LAYOUT_VIDEOLISTITEM = 59;

  /**
   * Keys are R.layout resource ids, values the internal numbers above; the capacity 59 matches the
   * number of entries put below, and a layout missing here makes getDataBinder return null instead
   * of building a binding.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Filled once when the class initializes, before any lookup can run; each layout resource
    // appears once, since a second put for the same key would overwrite the earlier internal
    // number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adp_podcast_category, LAYOUT_ADPPODCASTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_layout, LAYOUT_CAROUSELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_news_home_list, LAYOUT_CATEGORYNEWSHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_checkin_list_item, LAYOUT_CURRENTCHECKINLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_card_layout, LAYOUT_EVENTSCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.facebook_card_item, LAYOUT_FACEBOOKCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm, LAYOUT_FRAGMENTALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarmring, LAYOUT_FRAGMENTALARMRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkin, LAYOUT_FRAGMENTCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_episode_detail, LAYOUT_FRAGMENTEPISODEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events_by_month, LAYOUT_FRAGMENTEVENTSBYMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events_by_today, LAYOUT_FRAGMENTEVENTSBYTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_grid, LAYOUT_FRAGMENTGALLERYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_list, LAYOUT_FRAGMENTGALLERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_the_station, LAYOUT_FRAGMENTMESSAGETHESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_detail, LAYOUT_FRAGMENTNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcast, LAYOUT_FRAGMENTPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcast_category, LAYOUT_FRAGMENTPODCASTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcast_detail, LAYOUT_FRAGMENTPODCASTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcast_list, LAYOUT_FRAGMENTPODCASTLIST);
    // Pairing, not position, matters here: fragment_recent_social_posts maps to 26 and
    // fragment_recently_played_list to 27 whatever order these puts run in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_social_posts, LAYOUT_FRAGMENTRECENTSOCIALPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recently_played_list, LAYOUT_FRAGMENTRECENTLYPLAYEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_detail, LAYOUT_FRAGMENTSHOWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_dj, LAYOUT_FRAGMENTSHOWDJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shows, LAYOUT_FRAGMENTSHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shows_by_days, LAYOUT_FRAGMENTSHOWSBYDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload, LAYOUT_FRAGMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_audio, LAYOUT_FRAGMENTUPLOADAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_image, LAYOUT_FRAGMENTUPLOADIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_video, LAYOUT_FRAGMENTUPLOADVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wpb_video_detail, LAYOUT_FRAGMENTWPBVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_video_detail, LAYOUT_FRAGMENTYOUTUBEVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_grid_item, LAYOUT_GALLERYGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_list_item, LAYOUT_GALLERYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_state, LAYOUT_LOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_card_item, LAYOUT_NEWSCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item, LAYOUT_NEWSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.other_checkin_list_item, LAYOUT_OTHERCHECKINLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podcast_category_list_item, LAYOUT_PODCASTCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podcast_episode_item, LAYOUT_PODCASTEPISODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podcast_list_item, LAYOUT_PODCASTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recently_played_item, LAYOUT_RECENTLYPLAYEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_by_day_item, LAYOUT_SHOWBYDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_dj_feed_item, LAYOUT_SHOWDJFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.station_feed_item, LAYOUT_STATIONFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_hits_item, LAYOUT_TOPHITSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twitter_card_item, LAYOUT_TWITTERCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twitter_mention_selected_list_item, LAYOUT_TWITTERMENTIONSELECTEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twitter_user_list_item, LAYOUT_TWITTERUSERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_job_item, LAYOUT_UPLOADJOBITEM);
    // Last of the 59 puts; a new layout needs a constant, an entry here, a case in the switch
    // chosen by (n - 1) / 50, and a tag entry in InnerLayoutIdLookup, or one of the lookups will
    // not know it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_list_item, LAYOUT_VIDEOLISTITEM);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the tag with the exact
   * string layout/ plus the resource name plus _0 and constructs that layout's binding class on a
   * match; any other tag, including one naming a different layout, throws IllegalArgumentException
   * naming the expected layout and the tag received. A number without a case falls out of the
   * switch and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder sends only values 1 to 50 here, so every number it passes has a case below.
    switch(internalId) {
      case  LAYOUT_ADPPODCASTCATEGORY: {
        // equals is called on the string constant, so a tag of any type can be compared without a
        // cast; a non-String tag, or a String with another layout's name or suffix, fails the
        // match and reaches the throw.
        if ("layout/adp_podcast_category_0".equals(tag)) {
          // component and view are handed unchanged to the binding's constructor; no other state
          // in this class is touched.
          return new AdpPodcastCategoryBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, separates a known layout with a wrong tag
        // from a layout this mapper does not know, which getDataBinder reports as null.
        throw new IllegalArgumentException("The tag for adp_podcast_category is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELLAYOUT: {
        if ("layout/carousel_layout_0".equals(tag)) {
          return new CarouselLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYNEWSHOMELIST: {
        if ("layout/category_news_home_list_0".equals(tag)) {
          return new CategoryNewsHomeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_news_home_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CURRENTCHECKINLISTITEM: {
        if ("layout/current_checkin_list_item_0".equals(tag)) {
          return new CurrentCheckinListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for current_checkin_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTSCARDLAYOUT: {
        if ("layout/events_card_layout_0".equals(tag)) {
          return new EventsCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for events_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FACEBOOKCARDITEM: {
        if ("layout/facebook_card_item_0".equals(tag)) {
          return new FacebookCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for facebook_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALARM: {
        if ("layout/fragment_alarm_0".equals(tag)) {
          return new FragmentAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alarm is invalid. Received: " + tag);
      }
      // The tag is layout/fragment_alarmring_0, spelled exactly as the resource name, so it must
      // match that spelling character for character.
      case  LAYOUT_FRAGMENTALARMRING: {
        if ("layout/fragment_alarmring_0".equals(tag)) {
          return new FragmentAlarmringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alarmring is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKIN: {
        if ("layout/fragment_checkin_0".equals(tag)) {
          return new FragmentCheckinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checkin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEPISODEDETAIL: {
        if ("layout/fragment_episode_detail_0".equals(tag)) {
          return new FragmentEpisodeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_episode_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTS: {
        if ("layout/fragment_events_0".equals(tag)) {
          return new FragmentEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTSBYMONTH: {
        if ("layout/fragment_events_by_month_0".equals(tag)) {
          return new FragmentEventsByMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_events_by_month is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTSBYTODAY: {
        if ("layout/fragment_events_by_today_0".equals(tag)) {
          return new FragmentEventsByTodayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_events_by_today is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYGRID: {
        if ("layout/fragment_gallery_grid_0".equals(tag)) {
          return new FragmentGalleryGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYLIST: {
        if ("layout/fragment_gallery_list_0".equals(tag)) {
          return new FragmentGalleryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_list is invalid. Received: " + tag);
      }
      // For example, a view inflated from fragment_home arrives with internal number 16; (16 - 1)
      // / 50 = 0 routed it to this method, and its tag must read layout/fragment_home_0 for
      // FragmentHomeBindingImpl to be built.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGETHESTATION: {
        if ("layout/fragment_message_the_station_0".equals(tag)) {
          return new FragmentMessageTheStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_the_station is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSDETAIL: {
        if ("layout/fragment_news_detail_0".equals(tag)) {
          return new FragmentNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSLIST: {
        if ("layout/fragment_news_list_0".equals(tag)) {
          return new FragmentNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDING: {
        if ("layout/fragment_onboarding_0".equals(tag)) {
          return new FragmentOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPODCAST: {
        if ("layout/fragment_podcast_0".equals(tag)) {
          return new FragmentPodcastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPODCASTCATEGORY: {
        if ("layout/fragment_podcast_category_0".equals(tag)) {
          return new FragmentPodcastCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPODCASTDETAIL: {
        if ("layout/fragment_podcast_detail_0".equals(tag)) {
          return new FragmentPodcastDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPODCASTLIST: {
        if ("layout/fragment_podcast_list_0".equals(tag)) {
          return new FragmentPodcastListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_list is invalid. Received: " + tag);
      }
      // This case holds 26 and the next one 27; case order follows the layout names, and switch
      // matching does not depend on the order of cases.
      case  LAYOUT_FRAGMENTRECENTSOCIALPOSTS: {
        if ("layout/fragment_recent_social_posts_0".equals(tag)) {
          return new FragmentRecentSocialPostsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_social_posts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTLYPLAYEDLIST: {
        if ("layout/fragment_recently_played_list_0".equals(tag)) {
          return new FragmentRecentlyPlayedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recently_played_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWDETAIL: {
        if ("layout/fragment_show_detail_0".equals(tag)) {
          return new FragmentShowDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWDJ: {
        if ("layout/fragment_show_dj_0".equals(tag)) {
          return new FragmentShowDjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_dj is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWS: {
        if ("layout/fragment_shows_0".equals(tag)) {
          return new FragmentShowsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shows is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWSBYDAYS: {
        if ("layout/fragment_shows_by_days_0".equals(tag)) {
          return new FragmentShowsByDaysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shows_by_days is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOAD: {
        if ("layout/fragment_upload_0".equals(tag)) {
          return new FragmentUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADAUDIO: {
        if ("layout/fragment_upload_audio_0".equals(tag)) {
          return new FragmentUploadAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADIMAGE: {
        if ("layout/fragment_upload_image_0".equals(tag)) {
          return new FragmentUploadImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADVIDEO: {
        if ("layout/fragment_upload_video_0".equals(tag)) {
          return new FragmentUploadVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOLIST: {
        if ("layout/fragment_video_list_0".equals(tag)) {
          return new FragmentVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new FragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWPBVIDEODETAIL: {
        if ("layout/fragment_wpb_video_detail_0".equals(tag)) {
          return new FragmentWpbVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wpb_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYOUTUBEVIDEODETAIL: {
        if ("layout/fragment_youtube_video_detail_0".equals(tag)) {
          return new FragmentYoutubeVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_youtube_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYGRIDITEM: {
        if ("layout/gallery_grid_item_0".equals(tag)) {
          return new GalleryGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYLISTITEM: {
        if ("layout/gallery_list_item_0".equals(tag)) {
          return new GalleryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGSTATE: {
        if ("layout/loading_state_0".equals(tag)) {
          return new LoadingStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSCARDITEM: {
        if ("layout/news_card_item_0".equals(tag)) {
          return new NewsCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSLISTITEM: {
        if ("layout/news_list_item_0".equals(tag)) {
          return new NewsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OTHERCHECKINLISTITEM: {
        if ("layout/other_checkin_list_item_0".equals(tag)) {
          return new OtherCheckinListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_checkin_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PODCASTCATEGORYLISTITEM: {
        if ("layout/podcast_category_list_item_0".equals(tag)) {
          return new PodcastCategoryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podcast_category_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PODCASTEPISODEITEM: {
        if ("layout/podcast_episode_item_0".equals(tag)) {
          return new PodcastEpisodeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podcast_episode_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PODCASTLISTITEM: {
        if ("layout/podcast_list_item_0".equals(tag)) {
          return new PodcastListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podcast_list_item is invalid. Received: " + tag);
      }
      // Internal number 50, the last one this method accepts; any layout numbered 50 or lower
      // needs its case in this switch, not in internalGetViewDataBinding1.
      case  LAYOUT_RECENTLYPLAYEDITEM: {
        if ("layout/recently_played_item_0".equals(tag)) {
          return new RecentlyPlayedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recently_played_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case above; getDataBinder passes this null straight back
    // to its caller.
    return null;
  }

  /**
   * Same tag-check-then-construct pattern as internalGetViewDataBinding0, for internal numbers 51
   * to 59; a number from the first range sent here would match no case and return null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Numbers 60 to 100 would still be routed here by (n - 1) / 50 = 1, so they would need their
    // cases in this switch.
    switch(internalId) {
      // Number 51, the first of this method's range.
      case  LAYOUT_SHOWBYDAYITEM: {
        if ("layout/show_by_day_item_0".equals(tag)) {
          return new ShowByDayItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for show_by_day_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWDJFEEDITEM: {
        if ("layout/show_dj_feed_item_0".equals(tag)) {
          return new ShowDjFeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for show_dj_feed_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATIONFEEDITEM: {
        if ("layout/station_feed_item_0".equals(tag)) {
          return new StationFeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for station_feed_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPHITSITEM: {
        if ("layout/top_hits_item_0".equals(tag)) {
          return new TopHitsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_hits_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TWITTERCARDITEM: {
        if ("layout/twitter_card_item_0".equals(tag)) {
          return new TwitterCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for twitter_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TWITTERMENTIONSELECTEDLISTITEM: {
        if ("layout/twitter_mention_selected_list_item_0".equals(tag)) {
          return new TwitterMentionSelectedListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for twitter_mention_selected_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TWITTERUSERLISTITEM: {
        if ("layout/twitter_user_list_item_0".equals(tag)) {
          return new TwitterUserListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for twitter_user_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADJOBITEM: {
        if ("layout/upload_job_item_0".equals(tag)) {
          return new UploadJobItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_job_item is invalid. Received: " + tag);
      }
      // Number 59, the highest in INTERNAL_LAYOUT_ID_LOOKUP.
      case  LAYOUT_VIDEOLISTITEM: {
        if ("layout/video_list_item_0".equals(tag)) {
          return new VideoListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_list_item is invalid. Received: " + tag);
      }
    }
    // Returned for a number with no case here.
    return null;
  }

  /**
   * Called with the root view of an inflated layout and that layout's resource id. Unknown ids
   * give internal number 0 and a null result with no tag check; known ids require a non-null tag,
   * then (internalId - 1) / 50 picks the switch method, which either builds the binding or throws
   * on a mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which the next test reads as "not a layout
    // of this mapper".
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers above 0 are real entries, so the tag check below applies only to known layouts;
    // an untagged view of an unknown layout returns null without error.
    if(internalId > 0) {
      Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to any binding, so this
      // fails before dispatch, with a RuntimeException rather than the IllegalArgumentException
      // used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits numbers into blocks of 50: 1 gives 0, 50 gives 49 / 50 = 0, 51
      // gives 1, 59 gives 58 / 50 = 1; any other quotient drops through to the null below.
      switch((internalId - 1) / 50) {
        // Numbers 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Numbers 51 to 59.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Null for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, and for a quotient without a case
    // above.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. A null or empty array gives null; for a
   * known layout views[0] must carry a tag or a RuntimeException is thrown. No binding is
   * constructed on any path, so the result is null whenever nothing is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-means-unknown lookup as the single-view overload; unknown layouts skip the tag check
    // entirely.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      Object tag = views[0].getTag();
      if(tag == null) {
        // An untagged first view of a known layout throws here, before the shared null return.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached on every path that does not throw, so this overload returns null for every layout
    // id.
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag such as layout/fragment_home_0 into
   * R.layout.fragment_home by an exact, case-sensitive string lookup. Null and unknown tags give
   * 0, so callers can test for 0 instead of catching an exception.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map lookup, so a null tag never reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key; the conditional below turns that into 0 before
    // unboxing, since unboxing null to int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks a binding-property id up in InnerBrLookup, for example 29 gives isPlaying and 0 gives
   * _all. Ids outside 0 to 70 give null, because SparseArray.get returns null for a missing key
   * and no default is applied here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one mapper from the data binding base adapters
   * library, the only dependency this mapper declares; the list is sized 1 for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the other mapper is created on every call rather than kept in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding properties, read only by convertBrIdToString. As a nested class
   * it is initialized on its first use, so the table is built on the first convertBrIdToString
   * call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids run from 0 to 70 without gaps, matching the capacity 71.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(71);

    static {
      // Id 0 holds _all; ids 1 to 70 follow the property names in ASCII order, with upper-case
      // letters sorting before lower-case ones, so galleryFeed, galleryFeedResource and
      // galleryTitle come before galleryfeeds.
      sKeys.put(0, "_all");
      sKeys.put(1, "accentColor");
      sKeys.put(2, "adUnitID");
      sKeys.put(3, "alarmMaxVolumnText");
      sKeys.put(4, "alarmSetText");
      sKeys.put(5, "alarmSnoozeText");
      sKeys.put(6, "alarmTimeStatusText");
      sKeys.put(7, "alarmTimeText");
      sKeys.put(8, "alarmVolumneText");
      sKeys.put(9, "callback");
      sKeys.put(10, "categoryItem");
      sKeys.put(11, "checkInFeedResource");
      sKeys.put(12, "desc");
      sKeys.put(13, "episodeFeed");
      sKeys.put(14, "episodeFeedResource");
      sKeys.put(15, "error");
      sKeys.put(16, "eventTitle");
      sKeys.put(17, "eventsResource");
      sKeys.put(18, "facebookFeedResource");
      sKeys.put(19, "facebookTitle");
      sKeys.put(20, "feedItem");
      sKeys.put(21, "feedItemID");
      sKeys.put(22, "feeds");
      sKeys.put(23, "galleryFeed");
      sKeys.put(24, "galleryFeedResource");
      sKeys.put(25, "galleryTitle");
      sKeys.put(26, "galleryfeeds");
      sKeys.put(27, "homePageTemplate");
      sKeys.put(28, "isDarkTheme");
      sKeys.put(29, "isPlaying");
      sKeys.put(30, "isStaff");
      sKeys.put(31, "isUserLoggedIn");
      sKeys.put(32, "itemPosition");
      sKeys.put(33, "locationfeeds");
      sKeys.put(34, "newsDetail");
      sKeys.put(35, "newsDetailResource");
      sKeys.put(36, "newsFeed");
      sKeys.put(37, "newsFeedResource");
      sKeys.put(38, "newsfeeds");
      sKeys.put(39, "onAirNowID");
      sKeys.put(40, "otherDetailExist");
      sKeys.put(41, "podcastCategories");
      sKeys.put(42, "podcastCategoryRS");
      sKeys.put(43, "podcastCategoryResource");
      sKeys.put(44, "podcastFeedResource");
      sKeys.put(45, "podcastFeedsRS");
      sKeys.put(46, "podcastfeeds");
      sKeys.put(47, "position");
      sKeys.put(48, "publishDate");
      sKeys.put(49, "recenltyPlayedFeedResource");
      sKeys.put(50, "resource");
      sKeys.put(51, "retryCallback");
      sKeys.put(52, "settingResource");
      sKeys.put(53, "settingsResource");
      sKeys.put(54, "showDJFeedResource");
      sKeys.put(55, "showDJfeeds");
      sKeys.put(56, "showFeed");
      sKeys.put(57, "showFeedDetailResource");
      sKeys.put(58, "showFeedResource");
      sKeys.put(59, "showLoader");
      sKeys.put(60, "showLoaderForFacebook");
      sKeys.put(61, "showLoaderForTwitter");
      sKeys.put(62, "sliderNewsResource");
      sKeys.put(63, "title");
      sKeys.put(64, "twitterFeedResource");
      sKeys.put(65, "twitterTitle");
      sKeys.put(66, "videoFeed");
      sKeys.put(67, "videoFeedResource");
      sKeys.put(68, "videoTitle");
      sKeys.put(69, "videofeeds");
      sKeys.put(70, "widgetTitle");
    }
  }

  /**
   * Tag-to-resource table used only by getLayoutId, holding the same 59 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP. Each key is the same string the switch methods compare with the
   * root view's tag, so renaming it on one side only makes getLayoutId and getDataBinder disagree.
   * Like InnerBrLookup, it is built on its first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Each key is layout/, the resource name and the suffix _0; all 59 keys use _0, so a tag
      // with any other suffix gives 0 from getLayoutId.
      sKeys.put("layout/adp_podcast_category_0", R.layout.adp_podcast_category);
      sKeys.put("layout/carousel_layout_0", R.layout.carousel_layout);
      sKeys.put("layout/category_news_home_list_0", R.layout.category_news_home_list);
      sKeys.put("layout/current_checkin_list_item_0", R.layout.current_checkin_list_item);
      sKeys.put("layout/events_card_layout_0", R.layout.events_card_layout);
      sKeys.put("layout/facebook_card_item_0", R.layout.facebook_card_item);
      sKeys.put("layout/fragment_alarm_0", R.layout.fragment_alarm);
      sKeys.put("layout/fragment_alarmring_0", R.layout.fragment_alarmring);
      sKeys.put("layout/fragment_checkin_0", R.layout.fragment_checkin);
      sKeys.put("layout/fragment_episode_detail_0", R.layout.fragment_episode_detail);
      sKeys.put("layout/fragment_events_0", R.layout.fragment_events);
      sKeys.put("layout/fragment_events_by_month_0", R.layout.fragment_events_by_month);
      sKeys.put("layout/fragment_events_by_today_0", R.layout.fragment_events_by_today);
      sKeys.put("layout/fragment_gallery_grid_0", R.layout.fragment_gallery_grid);
      sKeys.put("layout/fragment_gallery_list_0", R.layout.fragment_gallery_list);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_message_the_station_0", R.layout.fragment_message_the_station);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_news_detail_0", R.layout.fragment_news_detail);
      sKeys.put("layout/fragment_news_list_0", R.layout.fragment_news_list);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_podcast_0", R.layout.fragment_podcast);
      sKeys.put("layout/fragment_podcast_category_0", R.layout.fragment_podcast_category);
      sKeys.put("layout/fragment_podcast_detail_0", R.layout.fragment_podcast_detail);
      sKeys.put("layout/fragment_podcast_list_0", R.layout.fragment_podcast_list);
      sKeys.put("layout/fragment_recent_social_posts_0", R.layout.fragment_recent_social_posts);
      sKeys.put("layout/fragment_recently_played_list_0", R.layout.fragment_recently_played_list);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_show_detail_0", R.layout.fragment_show_detail);
      sKeys.put("layout/fragment_show_dj_0", R.layout.fragment_show_dj);
      sKeys.put("layout/fragment_shows_0", R.layout.fragment_shows);
      sKeys.put("layout/fragment_shows_by_days_0", R.layout.fragment_shows_by_days);
      sKeys.put("layout/fragment_upload_0", R.layout.fragment_upload);
      sKeys.put("layout/fragment_upload_audio_0", R.layout.fragment_upload_audio);
      sKeys.put("layout/fragment_upload_image_0", R.layout.fragment_upload_image);
      sKeys.put("layout/fragment_upload_video_0", R.layout.fragment_upload_video);
      sKeys.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/fragment_wpb_video_detail_0", R.layout.fragment_wpb_video_detail);
      sKeys.put("layout/fragment_youtube_video_detail_0", R.layout.fragment_youtube_video_detail);
      sKeys.put("layout/gallery_grid_item_0", R.layout.gallery_grid_item);
      sKeys.put("layout/gallery_list_item_0", R.layout.gallery_list_item);
      sKeys.put("layout/loading_state_0", R.layout.loading_state);
      sKeys.put("layout/news_card_item_0", R.layout.news_card_item);
      sKeys.put("layout/news_list_item_0", R.layout.news_list_item);
      sKeys.put("layout/other_checkin_list_item_0", R.layout.other_checkin_list_item);
      sKeys.put("layout/podcast_category_list_item_0", R.layout.podcast_category_list_item);
      sKeys.put("layout/podcast_episode_item_0", R.layout.podcast_episode_item);
      sKeys.put("layout/podcast_list_item_0", R.layout.podcast_list_item);
      sKeys.put("layout/recently_played_item_0", R.layout.recently_played_item);
      sKeys.put("layout/show_by_day_item_0", R.layout.show_by_day_item);
      sKeys.put("layout/show_dj_feed_item_0", R.layout.show_dj_feed_item);
      sKeys.put("layout/station_feed_item_0", R.layout.station_feed_item);
      sKeys.put("layout/top_hits_item_0", R.layout.top_hits_item);
      sKeys.put("layout/twitter_card_item_0", R.layout.twitter_card_item);
      sKeys.put("layout/twitter_mention_selected_list_item_0", R.layout.twitter_mention_selected_list_item);
      sKeys.put("layout/twitter_user_list_item_0", R.layout.twitter_user_list_item);
      sKeys.put("layout/upload_job_item_0", R.layout.upload_job_item);
      sKeys.put("layout/video_list_item_0", R.layout.video_list_item);
    }
  }
}
