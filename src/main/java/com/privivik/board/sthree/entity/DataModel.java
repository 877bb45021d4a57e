/*
 * Defines a record of image address, title and short key string that LitePal can store, and
 * supplies a fixed sample list of ten such records. getData builds every record in memory only;
 * nothing here saves them, so a caller must call save() on a record to put it in the database. The
 * list order differs from the order the records are built, so callers indexing into it should not
 * assume key order.
 */
package com.privivik.board.sthree.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport gives instances LitePal's save, update and delete methods, and
 * Serializable lets a whole record be put into an Intent or Bundle.
 */
public class DataModel extends LitePalSupport implements Serializable {

    /**
     * Each of these three fields becomes a table column when LitePal stores the record; they are
     * public and also have getters and setters, so either access path reaches the same value.
     */
    public String img;
    public String name;
    public String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Creates ten new records and a new list on every call, so callers may change the result
     * without affecting later calls. Each url field holds a short key from f1 to f10 rather than a
     * web address.
     */
    public static List<DataModel> getData(){

        DataModel model = new DataModel();
        model.setImg("https://pics4.baidu.com/feed/dcc451da81cb39db6c0fb46da102a02caa1830df.jpeg?token=4ac496cf6c9ca54787e00c6da2c2095e");
        model.setName("素描是一切造型艺术的基础。所有绘画手法都离不开素描的基础");
        model.setUrl("f1");

        DataModel model1 = new DataModel();
        model1.setImg("https://pics3.baidu.com/feed/2e2eb9389b504fc2b290253b21935d1991ef6d9c.jpeg?token=87bc84cdfe53f0519167fa235ce8a1a4");
        model1.setName("怎么样能学好原画？零基础学原画教学！");
        model1.setUrl("f2");

        DataModel model2 = new DataModel();
        model2.setImg("https://pics6.baidu.com/feed/d0c8a786c9177f3eb74e9748b697f3c09e3d56d9.jpeg?token=2e17fd950b1b39271cf62eade3210377&s=F6947C881E2292CE6C10E51E0300D093");
        model2.setName("浅析提升高中美术课堂中国画教学实效性的方法");
        model2.setUrl("f3");

        DataModel model3 = new DataModel();
        model3.setImg("https://t10.baidu.com/it/u=2607872403,285034849&fm=173&app=25&f=JPEG?w=640&h=646&s=2F04CD03FEB227BD5F35DD2A030040E3");
        model3.setName("名侦探柯南：爆笑人物绘画教学！保你一学就会！");
        model3.setUrl("f4");

        DataModel model4 = new DataModel();
        model4.setImg("https://pics0.baidu.com/feed/f636afc379310a557c4751c7de0c4baf82261075.jpeg?token=8479a9fe09c4379849495f8f8336e2b7&s=5AAA34632BEFC0CE5C7C70C70000C0B1");
        model4.setName("成角透视（两点透视）在画中怎样存在？分步骤讲解教学，快学习");
        model4.setUrl("f5");

        DataModel model5 = new DataModel();
        model5.setImg("https://pics7.baidu.com/feed/f3d3572c11dfa9ec0a3b869799703e0a908fc140.jpeg?token=373f7598742d702aa4a9262ddbba41f0");
        model5.setName("卡通动漫绘画教程");
        model5.setUrl("f6");

        DataModel model6 = new DataModel();
        model6.setImg("https://pics5.baidu.com/feed/0b46f21fbe096b6318e4630f9b653e4ceaf8ac4b.jpeg?token=a208c0ed33cf4fa8c442941601a0d484");
        model6.setName("学画画如何开始？画画入门教学！");
        model6.setUrl("f7");

        DataModel model7 = new DataModel();
        model7.setImg("https://pics6.baidu.com/feed/5366d0160924ab182815233ff875bac47a890bd4.jpeg?token=929fe6192e8ff8766764d48c8d4fb829");
        model7.setName("绘画上色很渣？绘画上色基础教学！");
        model7.setUrl("f8");

        DataModel model8 = new DataModel();
        model8.setImg("https://pics7.baidu.com/feed/2cf5e0fe9925bc31e4164262c24a5db9ca13701b.jpeg?token=f443df722563c450a4525e453f9ae63b");
        model8.setName("学习绘画怎么入门？0基础学绘画教学");
        model8.setUrl("f9");

        DataModel model9 = new DataModel();
        model9.setImg("https://t11.baidu.com/it/u=1124801917,3092015846&fm=173&s=5A283C62199FD5CC0ADDF1CB0300E0B1&w=640&h=596&img.JPG");
        model9.setName("零基础初学入门画漫画手绘教程教学习");
        model9.setUrl("f10");

        // Records are added out of key order: indexes 0 to 4 hold f6 to f10 and indexes 5 to 9
        // hold f1 to f5, so for example get(0) returns the f6 record and get(5) returns the f1
        // record.
        List<DataModel> list = new ArrayList<>();
        list.add(model5);
        list.add(model6);
        list.add(model7);
        list.add(model8);
        list.add(model9);
        list.add(model);
        list.add(model1);
        list.add(model2);
        list.add(model3);
        list.add(model4);
        return list;
    }
}
