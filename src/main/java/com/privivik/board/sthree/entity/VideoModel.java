/*
 * Builds fixed, in-memory lists of video entries, each with an image address, a display name, an
 * sj string and a video address. The two static factories each create a fresh ArrayList, fill it
 * with hard-coded literals in a set order, and return it. Nothing is read from disk or network
 * here, and no state is shared between calls. Callers get independent lists and may add, remove or
 * edit entries without affecting later calls.
 */
package com.privivik.board.sthree.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder with public, non-final fields and no validation, so any code holding a
 * reference can change an entry after it is built, including entries already handed out by getData
 * or getDier.
 */
public class VideoModel {

    /**
     * Address of the entry's image, stored exactly as passed in; nothing here checks that it is a
     * well-formed or reachable URL.
     */
    public String img;
    /**
     * Display text for the entry, kept as given; in the factory lists it is a non-empty literal,
     * but the constructor also accepts null or empty strings.
     */
    public String name;
    /**
     * Stored verbatim from the third constructor argument; the factory literals pass strings of
     * the form 02:00, but no code here parses or checks that shape.
     */
    public String sj;
    /**
     * Address of the video itself, kept as an opaque string with its full query part; nothing here
     * splits or rewrites the parameters.
     */
    public String url;

    /**
     * Assigns the four arguments in the same order they are declared, so swapping two arguments at
     * a call site compiles silently and produces a wrong entry, because all four share the String
     * type.
     */
    public VideoModel(String img, String name, String sj, String url) {
        this.img = img;
        this.name = name;
        this.sj = sj;
        this.url = url;
    }


    /**
     * Returns a newly built list of four entries in insertion order. Because a new ArrayList is
     * created on each call, two calls yield equal-looking but distinct lists, and changing one
     * list does not affect the other.
     */
    public static List<VideoModel> getData() {
        List<VideoModel> videoModels = new ArrayList<>();

        // Argument order here must match the constructor: image address, name, sj value, video
        // address. The long query strings are passed through unchanged.
        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2Fa4c766f29038e07c80755c951edb0f02.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=0cb223c41037bfb43c12da92c9842f72", "好看的儿童画主题画，很漂亮！", "02:00", "https://vd2.bdstatic.com/mda-mehd00h0nkui0nge/sc/cae_h264_nowatermark/1621469620139139046/mda-mehd00h0nkui0nge.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667294750-0-0-5d4036eca62dc2be7db5a63e652555d2&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3350264816&vid=16935278737372035320&abtest=104959_1-105227_1&klogid=3350264816"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Faa183023109b102627a7403b05fc5286.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=f0a0ac6d3399cd1a6c2b6dd1d8d24ebf", "教你短时间画好人脸！很有用！来学一下吧~", "02:54", "https://vd2.bdstatic.com/mda-ijwnf7k74zk6qe72/sc/mda-ijwnf7k74zk6qe72.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667294808-0-0-95c693b09f2f93cb0b8fb9f38c7dd87f&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3408576632&vid=3481596473744042049&abtest=104959_1-105227_1&klogid=3408576632"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=https%3A%2F%2Fpic.rmb.bdstatic.com%2F4e985c32f9b4b5fc7f13dc82c8823cd6.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=a663b564b77f15f156f3a829b0c38b19", "画个仙气飘飘的q版萌系小美女", "04:41", "https://vd4.bdstatic.com/mda-kdrpaadza2i2z290/v1-cae/sc/mda-kdrpaadza2i2z290.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667294845-0-0-d9100cbcfd4a6d9e005e125b2f3319d3&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3445648026&vid=1455296020051270945&abtest=104959_1-105227_1&klogid=3445648026"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fef7ed7446e365f761fdf897e5122bc3a.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=32a25a064f840347d3b42f19744e4265", "儿童绘画着色视频教程，教孩子们绘制彩虹和房子", "06:55", "https://vd2.bdstatic.com/mda-ignd864ibvecy4ik/sc/mda-ignd864ibvecy4ik.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667294873-0-0-c778fd65e63bff2fed6277b0b9041e9d&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3473513726&vid=10834854985513128080&abtest=104959_1-105227_1&klogid=3473513726"));
        // The list is returned as a mutable ArrayList with no unmodifiable wrapper, so callers can
        // add or remove entries freely; a later getData call still rebuilds the original four.
        return videoModels;
    }

    /**
     * Same pattern as getData but with a separate set of twelve literals, built fresh on every
     * call. Its entries are unrelated to getData's, so a caller needing both must call each method
     * and combine the results itself.
     */
    public static List<VideoModel> getDier() {
        List<VideoModel> videoModels = new ArrayList<>();
        // First of twelve additions; the position of each add call fixes its index in the returned
        // list, so entry 0 here is this one, and reordering the calls changes what any index-based
        // caller sees.
        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fscrop%2F4607f86f81601ed24952e71f8fbfb359.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=ebff5add3f6e4d86ffc8184247c5e5e4", "挑战只用3个颜色画完一张画！水彩星空鹿，零基础绘画干货教程", "01:24", "https://vd2.bdstatic.com/mda-kf8w5123mwitmqv3/v1-cae/sc/mda-kf8w5123mwitmqv3.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667294901-0-0-e345271dc56e35d04bdb499b4119028c&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3501720129&vid=14291984438184629413&abtest=104959_1-105227_1&klogid=3501720129"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F436026498587bda4154d33cb79302757.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=e6bf50f66b35a1aa06c8444fd566fdd1", "绘画入门教程，竹子的画法，一看就会哦！", "03:34", "https://vd4.bdstatic.com/mda-ikfpec5vhvywb06m/sc/mda-ikfpec5vhvywb06m.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667294939-0-0-5a81f9b93b8ac437a43837f4a4a30679&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3539702913&vid=5421954556767945428&abtest=104959_1-105227_1&klogid=3539702913"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F152452744933396b0fbd685eeedadfa26d3cd840ad.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=8fc95f131b0198998ed73862774cc8ef", "非常简单的儿童早教绘画教程，教孩子们绘制一朵向日葵", "03:07", "https://vd2.bdstatic.com/mda-idpb39dndnkvg9z6/sc/mda-idpb39dndnkvg9z6.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667294976-0-0-36811009b42c5232f64a7e48bb589377&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=3576343290&vid=4872812204476999053&abtest=104959_1-105227_1&klogid=3576343290"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Ff696345ef58612f4024d063683d1f295.png&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=11afe2b74b3f91b82e0a7c7e7c0789a9", "教小朋友轻轻松松画一个可爱的小女生！", "04:56", "https://vd4.bdstatic.com/mda-iaachnda1wmj95qs/sc/mda-iaachnda1wmj95qs.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667295005-0-0-38a15f839d7f87a07ed4cdb76d53a524&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0005330636&vid=17700111687009802025&abtest=104959_1-105227_1&klogid=0005330636"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fprocessed%2F3dbadd86aac7c1bcda987f546aa96a0e.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=ba95583d3f502332f910e8261e6303c7", "零基础学画画，一套非常详细的手绘教程，手把手教会你画，收藏了", "02:04", "https://vd4.bdstatic.com/mda-km9knvgvj8fhyqqb/sc/cae_h264_nowatermark/1607582736/mda-km9knvgvj8fhyqqb.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667295038-0-0-f181d1479e1158ac80dc968161cb198f&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0037868687&vid=1663022568145980178&abtest=104959_1-105227_1&klogid=0037868687"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Feeb542f1cd6ae7a5a6bde937cf36cd17.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=51a59843edd171338e9b9ac55e5c312e", "简单易学的动漫人物绘画教程，适合新手提高自己的绘画技能！", "04:35", "https://vd4.bdstatic.com/mda-jfmm4awqr0r2a9c0/sc/mda-jfmm4awqr0r2a9c0.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667295077-0-0-bfa442e6d6cadeb7ed9f7376899e31e5&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0077084657&vid=7116081068701927332&abtest=104959_1-105227_1&klogid=0077084657"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F1520640494916f039bdc6be5d5337ef689edd107eb.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=d38bd9ecdf4a870296f939f52342cc30", "简单的水彩绘画教程，实在太漂亮了，一起来看看吧！", "03:07", "https://vd2.bdstatic.com/mda-ic9bhutrqvpix3w5/sc/mda-ic9bhutrqvpix3w5.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667295124-0-0-dff68ee2caffdfafabe1778bdc8f126b&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0124627160&vid=13780069301917012509&abtest=104959_1-105227_1&klogid=0124627160"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fb5dc8ef5281fbbc01ddce550b8a9cb45.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=3a5c24d43d759e80669e94db012a65fe", "初学者可学的粉彩绘画视频教程，绘制漂亮风景下美丽的女孩", "07:24", "https://vd2.bdstatic.com/mda-ii7bx4ia0fxdew31/sc/mda-ii7bx4ia0fxdew31.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667295172-0-0-797cca14fd4020421a2ea1d45a6fc1d0&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0172546941&vid=6255429436671086403&abtest=104959_1-105227_1&klogid=0172546941"));

        // Repeats the image, name, sj value and video path of the first entry in this method,
        // differing only in the video URL's query values; the list keeps both because ArrayList
        // does not remove duplicates, so getDier returns eleven distinct titles across twelve
        // positions.
        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ftukuimg.bdstatic.com%2Fscrop%2F4607f86f81601ed24952e71f8fbfb359.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=ebff5add3f6e4d86ffc8184247c5e5e4", "挑战只用3个颜色画完一张画！水彩星空鹿，零基础绘画干货教程", "01:24", "https://vd2.bdstatic.com/mda-kf8w5123mwitmqv3/v1-cae/sc/mda-kf8w5123mwitmqv3.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667295230-0-0-85eab7a7e421ca72feff0c0b655ef41d&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0230251683&vid=14291984438184629413&abtest=104959_1-105227_1&klogid=0230251683"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fee177e5c0914d8bf378c5b60457a598c.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=82573ef395f7c52edce7e1dd1f9129a9", "动漫人物绘画，超卡哇伊的女孩，让你轻松学会", "00:57", "https://vd3.bdstatic.com/mda-jakm67xkkexatxvg/sc/mda-jakm67xkkexatxvg.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667295274-0-0-c921f106c2ccd208fcf97edffc9f1c52&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0273892004&vid=7312842457078019841&abtest=104959_1-105227_1&klogid=0273892004"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2090134464%2C2798396939%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=44781b8edab9a443ab15f8a4f56fa67b", "教你画动漫人物简单绘画过程", "00:42", "https://vd2.bdstatic.com/mda-nade9e4vy1dpp0k7/sc/cae_h264_nowatermark_delogo/1642154962261818447/mda-nade9e4vy1dpp0k7.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667295304-0-0-a1f2036fcbe53c99701ce3fe6f724409&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0304227314&vid=16347742599665334393&abtest=104959_1-105227_1&klogid=0304227314"));

        videoModels.add(new VideoModel("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F2ba821678bbcca9be2c28499e9b3c228.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=c9b42109a725f1d7f206f07d32837172", "二分钟卡通人物，教你画出可爱的女生", "02:30", "https://vd2.bdstatic.com/mda-jjrehh1z96nryxbe/sc/mda-jjrehh1z96nryxbe.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1667295336-0-0-56c45971bb08168cc161001ddace4f67&bcevod_channel=searchbox_feed&cd=0&pd=1&pt=3&logid=0336641313&vid=888585964950623999&abtest=104959_1-105227_1&klogid=0336641313"));

        // Returns all twelve entries; with the repeated item above, a caller counting by size gets
        // twelve, not the number of unique titles.
        return videoModels;
    }
}
