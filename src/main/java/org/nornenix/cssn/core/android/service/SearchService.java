/*
 * Serves the Android layer's catalogue and search requests, returning each outcome inside a result
 * object with a success flag and message instead of throwing. The top-level CCS, ICS and
 * standard-level catalogues are built locally from comma-separated string tables. Sub-catalogues
 * and searches each create a fresh RetrievalService and map its NetworkException and
 * InterfaceException to fixed failure messages. No state is kept between calls, so the methods can
 * be called in any order.
 */
package org.nornenix.cssn.core.android.service;

import java.util.Vector;

import org.nornenix.cssn.core.entity.Ccs;
import org.nornenix.cssn.core.entity.Ics;
import org.nornenix.cssn.core.entity.StanardSort;
import org.nornenix.cssn.core.entity.StanardSortType;
import org.nornenix.cssn.core.exception.InterfaceException;
import org.nornenix.cssn.core.exception.NetworkException;
import org.nornenix.cssn.core.exception.NotResponseException;
import org.nornenix.cssn.core.result.QueryResult;
import org.nornenix.cssn.core.result.ResultList;
import org.nornenix.cssn.core.result.ResultObject;
import org.nornenix.cssn.core.service.RetrievalService;

public class SearchService extends IndexService{
    /**
     * 获取CCS 一级目录，无需联网
     */
    public ResultList<Ccs> queryCcsBase(){
        // Each entry holds four comma-separated fields. A label must contain no ASCII comma, or
        // split would shift the fields and the indexes below would read the wrong parts.
        Vector<String> data = new Vector<String>();
        data.add("195,15,Q,\u5efa\u6750");
        data.add("196,16,R,\u516c\u8def\u3001\u6c34\u8def\u8fd0\u8f93");
        data.add("197,1,A,A \u6392\u5e8f");
        data.add("198,2,B,B \u6392\u5e8f");
        data.add("199,3,C,\u533b\u836f\u3001\u536b\u751f\u3001\u52b3\u52a8\u4fdd\u62a4");
        data.add("200,4,D,\u77ff\u4e1a");
        data.add("201,5,E,\u77f3\u6cb9");
        data.add("202,6,F,\u80fd\u6e90\u3001\u6838\u6280\u672f");
        data.add("203,7,G,\u5316\u5de5");
        data.add("204,8,H,\u51b6\u91d1");
        data.add("205,9,J,\u673a\u68b0");
        data.add("206,10,K,\u7535\u5de5");
        data.add("207,11,L,\u7535\u5b50\u5143\u5668\u4ef6\u4e0e\u4fe1\u606f\u6280\u672f");
        data.add("208,12,M,\u901a\u4fe1\u3001\u5e7f\u64ad");
        data.add("209,13,N,\u4eea\u5668\u3001\u4eea\u8868");
        data.add("210,14,P,\u571f\u6728\u3001\u5efa\u7b51");
        data.add("211,17,S,\u94c1\u8def");
        data.add("212,18,T,\u8f66\u8f86");
        data.add("213,19,U,\u8239\u8236");
        data.add("214,20,V,\u822a\u7a7a\u3001\u822a\u5929");
        data.add("215,21,W,\u7eba\u7ec7");
        data.add("216,22,X,\u98df\u54c1");
        data.add("217,23,Y,\u8f7b\u5de5\u3001\u6587\u5316\u4e0e\u751f\u6d3b\u7528\u54c1");
        data.add("218,24,Z,\u73af\u5883\u4fdd\u62a4");
        // Marked successful with an empty message up front, because no network call is made and
        // nothing here reports failure.
        ResultList<Ccs> ccsResultList = new ResultList<Ccs>(true, "");
        Ccs ccs;
        Vector<Ccs> ccss = new Vector<Ccs>();
        for (String datum : data) {
            // For "196,16,R,..." ds holds four strings: ds[1] "16" becomes id, ds[2] "R" becomes
            // cn and ds[3], the label, becomes cc. ds[0] "196" is not copied into the Ccs.
            String[] ds = datum.split(",");
            ccs = new Ccs();
            ccs.id = ds[1];
            ccs.cn = ds[2];
            ccs.cc = ds[3];
            // Entries keep the order in which they were added, so the Q and R entries come before
            // A in the returned list.
            ccss.add(ccs);
        }
        // data is assigned only after the loop, so the list is complete when it is returned.
        ccsResultList.data = ccss;
        return ccsResultList;
    }

    /**
     * 获取CCS 的下级目录，需要联网
     */
    public ResultList<Ccs> queryCcsList(String code) {
        ResultList<Ccs> resultList;
        try {
            // The success result is built before the call, so a normal return only needs data
            // filled in; any caught exception replaces the whole object.
            resultList = new ResultList<Ccs>(true, "");
            // code selects the CCS entry whose children are fetched and is passed through
            // unchanged.
            resultList.data = new RetrievalService().getCcsList(code);
        } catch (NetworkException e) {
            // The messages are fixed texts; the exception itself and its detail are not kept in
            // the result.
            resultList = new ResultList<Ccs>(false, "连接服务器失败，请稍后重试");
        } catch (InterfaceException e) {
            resultList = new ResultList<Ccs>(false, "数据解析异常，请稍后重试");
        } catch (NotResponseException e) {
            // A NotResponseException counts as success with an empty message and data never
            // assigned here, so callers get an ok result without rows from this method.
            resultList = new ResultList<Ccs>(true, "");
        }
        return resultList;
    }

    /**
     * 获取ICS一级目录，无需联网
     */
    public ResultList<Ics> queryIcsBase() {
        Vector<String> data = new Vector<String>();
        // Fields are id, ICS number, ename and cname. Numbers such as "01" stay strings, so the
        // leading zero survives.
        data.add("1372,01,GENERALITIES. TERMINOLOGY. STANDARDIZATION. DOCUMENTATION,\u7efc\u5408\u3001\u672f\u8bed\u5b66\u3001\u6807\u51c6\u5316\u3001\u6587\u732e");
        data.add("1441,03,SOCIOLOGY. SERVICES. COMPANY ORGANIZATION AND MANAGEMENT. ADMINISTRATION. TRANSPORT,\u793e\u4f1a\u5b66\u3001 \u670d\u52a1\u3001\u516c\u53f8(\u4f01\u4e1a)\u7684\u7ec4\u7ec7\u548c\u7ba1\u7406\u3001\u884c\u653f\u3001\u8fd0\u8f93");
        data.add("1478,07,MATHEMATICS. NATURAL SCIENCES,\u6570\u5b66\u3001\u81ea\u7136\u79d1\u5b66");
        data.add("1490,11,HEALTH CARE TECHNOLOGY,\u533b\u836f\u536b\u751f\u6280\u672f");
        data.add("1532,13,ENVIRONMENT. HEALTH PROTECTION. SAFETY,\u73af\u4fdd\u3001\u4fdd\u5065\u548c\u5b89\u5168");
        data.add("1607,17,METROLOGY AND MEASUREMENT. PHYSICAL PHENOMENA,\u8ba1\u91cf\u5b66\u548c\u6d4b\u91cf\u3001\u7269\u7406\u73b0\u8c61");
        data.add("1644,19,TESTING,\u8bd5\u9a8c");
        data.add("1651,21,MECHANICAL SYSTEMS AND COMPONENTS FOR GENERAL USE,\u673a\u68b0\u7cfb\u7edf\u548c\u901a\u7528\u4ef6");
        data.add("1693,23,FLUID SYSTEMS AND COMPONENTS FOR GENERAL USE,\u6d41\u4f53\u7cfb\u7edf\u548c\u901a\u7528\u4ef6");
        data.add("1734,25,MANUFACTURING ENGINEERING,\u673a\u68b0\u5236\u9020");
        data.add("1804,27,ENERGY AND HEAT TRANSFER ENGINEERING,\u80fd\u6e90\u548c\u70ed\u4f20\u5bfc\u5de5\u7a0b");
        data.add("1827,29,ELECTRICAL ENGINEERING,\u7535\u6c14\u5de5\u7a0b");
        data.add("1910,31,ELECTRONICS,\u7535\u5b50\u5b66");
        data.add("1951,33,TELECOMMUNICATIONS. AUDIO AND VIDEO ENGINEERING,\u7535\u4fe1\u3001\u97f3\u9891\u548c\u89c6\u9891\u5de5\u7a0b");
        data.add("2015,35,INFORMATION TECHNOLOGY. OFFICE MACHINES,\u4fe1\u606f\u6280\u672f\u3001\u529e\u516c\u673a\u68b0");
        data.add("2057,37,IMAGE TECHNOLOGY,\u6210\u50cf\u6280\u672f");
        data.add("2078,39,PRECISION MECHANICS. JEWELLERY,\u7cbe\u5bc6\u673a\u68b0\u3001\u73e0\u5b9d");
        data.add("2086,43,ROAD VEHICLE ENGINEERING,\u9053\u8def\u8f66\u8f86\u5de5\u7a0b");
        data.add("2120,45,RAILWAY ENGINEERING,\u94c1\u8def\u5de5\u7a0b");
        data.add("2130,47,SHIPBUILDING AND MARINE STRUCTURES,\u9020\u8239\u548c\u6d77\u4e0a\u6784\u7b51\u7269");
        data.add("2148,49,AIRCRAFT AND SPACE VEHICLE ENGINEERING,\u822a\u7a7a\u5668\u548c\u822a\u5929\u5668\u5de5\u7a0b");
        data.add("2181,53,MATERIALS HANDLING EQUIPMENT,\u6750\u6599\u50a8\u8fd0\u8bbe\u5907");
        data.add("2197,55,PACKAGING AND DISTRIBUTION OF GOODS,\u8d27\u7269\u7684\u5305\u88c5\u548c\u8c03\u8fd0");
        data.add("2217,59,TEXTILE AND LEATHER TECHNOLOGY,\u7eba\u7ec7\u548c\u76ae\u9769\u6280\u672f");
        data.add("2258,61,CLOTHING INDUSTRY,\u670d\u88c5\u5de5\u4e1a");
        data.add("2263,65,AGRICULTURE,\u519c\u4e1a");
        data.add("2302,67,FOOD TECHNOLOGY,\u98df\u54c1\u6280\u672f");
        data.add("2346,71,CHEMICAL TECHNOLOGY,\u5316\u5de5\u6280\u672f");
        data.add("2398,73,MINING AND MINERALS,\u91c7\u77ff\u548c\u77ff\u4ea7\u54c1");
        data.add("2418,75,PETROLEUM AND RELATED TECHNOLOGIES,\u77f3\u6cb9\u53ca\u76f8\u5173\u6280\u672f");
        data.add("2439,77,METALLURGY,\u51b6\u91d1");
        data.add("2494,79,WOOD TECHNOLOGY,\u6728\u6750\u6280\u672f");
        data.add("2510,81,GLASS AND CERAMICS INDUSTRIES,\u73bb\u7483\u548c\u9676\u74f7\u5de5\u4e1a");
        data.add("2525,83,RUBBER AND PLASTICS INDUSTRIES,\u6a61\u80f6\u548c\u5851\u6599\u5de5\u4e1a");
        data.add("2555,85,PAPER TECHNOLOGY,\u9020\u7eb8\u6280\u672f");
        data.add("2562,87,PAINT AND COLOUR INDUSTRIES,\u6d82\u6599\u548c\u989c\u6599\u5de5\u4e1a");
        data.add("2574,91,CONSTRUCTION MATERIALS AND BUILDING,\u5efa\u7b51\u6750\u6599\u548c\u5efa\u7b51\u7269");
        data.add("2643,93,CIVIL ENGINEERING,\u571f\u6728\u5de5\u7a0b");
        data.add("2662,95,MILITARY ENGINEERING,\u519b\u4e8b\u5de5\u7a0b");
        data.add("2664,97,DOMESTIC AND COMMERCIAL EQUIPMENT. ENTERTAINMENT. SPORTS,\u5bb6\u7528\u548c\u5546\u7528\u8bbe\u5907\u3001\u6587\u5a31\u3001\u4f53\u80b2");
        ResultList<Ics> resultList = new ResultList<Ics>(true, "");
        Ics ics;
        Vector<Ics> icss = new Vector<Ics>();
        for (String datum : data) {
            // For "1644,19,TESTING,..." id is "1644", icsn "19", ename "TESTING" and cname the
            // fourth field. Unlike the CCS table, every field is used.
            String[] ds = datum.split(",");
            ics = new Ics();
            ics.id = ds[0];
            ics.icsn = ds[1];
            ics.ename = ds[2];
            ics.cname = ds[3];
            icss.add(ics);
        }
        resultList.data = icss;
        return resultList;
    }

    /**
     * 获取ICS的下级目录，需要联网
     */
    public ResultList<Ics> queryIcsList(String code) {
        ResultList<Ics> resultList;
        try {
            resultList = new ResultList<Ics>(true, "");
            // Same pattern as queryCcsList: a new RetrievalService per call, with code forwarded
            // as given.
            resultList.data = new RetrievalService().getIcsList(code);
        } catch (NetworkException e) {
            resultList = new ResultList<Ics>(false, "连接服务器失败，请稍后重试");
        } catch (InterfaceException e) {
            resultList = new ResultList<Ics>(false, "数据解析异常，请稍后重试");
        } catch (NotResponseException e) {
            // As in queryCcsList, no response means success with data left unassigned.
            resultList = new ResultList<Ics>(true, "");
        }
        return resultList;
    }

    /**
     * 获取标准等级 一级目录，无需联网
     */
    public ResultList<StanardSort> querySortBase() {
        Vector<String> data = new Vector<String>();
        // Each id is a domain key, optionally followed by a hyphen and a sub-type key, so
        // "D_NATIVE-ST_N_DB" sits under "D_NATIVE". The two-field split yields id and description.
        data.add("D_NATIVE,\u56fd\u5185");
        data.add("D_NATIVE-ST_N_SBTS,\u56fd\u5185-\u56fd\u5bb6");
        data.add("D_NATIVE-ST_N_DB,\u56fd\u5185-\u5730\u65b9");
        data.add("D_NATIVE-ST_N_CSIC,\u56fd\u5185-\u884c\u4e1a");
        data.add("D_FOREIGN,\u56fd\u5916");
        data.add("D_FOREIGN-ST_F_INTER,\u56fd\u5916-\u56fd\u9645");
        data.add("D_FOREIGN-ST_F_NATIONAL,\u56fd\u5916-\u56fd\u5bb6");
        data.add("D_FOREIGN-ST_F_INSTITUTE,\u56fd\u5916-\u5b66\u534f\u4f1a");
        ResultList<StanardSort> resultList = new ResultList<StanardSort>(true, "");
        StanardSort sort;
        Vector<StanardSort> sorts = new Vector<StanardSort>();
        for (String datum : data) {
            String[] ds = datum.split(",");
            sort = new StanardSort();
            sort.id = ds[0];
            sort.description = ds[1];
            sorts.add(sort);
        }
        resultList.data = sorts;
        return resultList;
    }
    
    /**
     * 获取StandardSortType
     */
    public StanardSortType[] queryStandardSortType() {
        // Enum values() returns a new array on every call, so callers may change it without
        // affecting later calls.
        return StanardSortType.values();
    }

    /**
     * 获取标准等级 二级目录，需要联网
     */
    public ResultList<StanardSort> queryStandardSortList(String condition, String domain_sub) {
        ResultList<StanardSort> resultList;
        try {
            resultList = new ResultList<StanardSort>(true, "");
            // condition and domain_sub are sent unchanged. Only network and parse failures are
            // mapped here; unlike the CCS and ICS lookups, NotResponseException is not caught.
            resultList.data = new RetrievalService().getStandardSortList(condition, domain_sub);
        } catch (NetworkException e) {
            resultList = new ResultList<StanardSort>(false, "连接服务器失败，请稍后重试");
        } catch (InterfaceException e) {
            resultList = new ResultList<StanardSort>(false, "数据解析异常，请稍后重试");
        }
        return resultList;
    }

    /**
     * 搜索 Simple，需要联网
     */
    public ResultObject<QueryResult> searchSimple(String keyword,String orderBy,String ordering,Integer iPageIndex,Integer iPageSize){
        ResultObject<QueryResult> result;
        try {
            // The null test comes first so that || skips the unboxing comparison, which would
            // throw NullPointerException on null. For example, iPageIndex null and iPageSize -5
            // become 1 and 10, sent as "1" and "10".
            if (iPageIndex == null || iPageIndex <= 0)
                iPageIndex = 1;
            if (iPageSize == null || iPageSize <= 0)
                iPageSize = 10;
            result = new ResultObject<QueryResult>(true, "");
            // Paging values are turned into strings because the retrieval call takes them as text;
            // keyword, orderBy and ordering are forwarded without checks.
            result.data = new RetrievalService().simpleSearch(keyword,orderBy,ordering,String.valueOf(iPageIndex),String.valueOf(iPageSize));
        } catch (InterfaceException e) {
            result = new ResultObject<QueryResult>(false, "数据解析异常，请稍后重试");
        } catch (NetworkException e) {
            result = new ResultObject<QueryResult>(false, "连接服务器失败，请稍后重试");
        }
        return result;
    }

    /**
     * 搜索 Advenced，需要联网
     */
    public ResultObject<QueryResult> searchAdvenced(String keyword,String standard_id,String[] standardSort,String[] ics_num,String[] ccs_num,
                                                    String adopt,String pubYear_begin,String pubYear_end,String standardStatus,
                                                    String orderBy,String ordering,Integer iPageIndex,Integer iPageSize){
        ResultObject<QueryResult> result;
        try {
            // Same paging defaults as searchSimple: index 1 and size 10 whenever a value is null,
            // zero or negative.
            if (iPageIndex == null || iPageIndex <= 0)
                iPageIndex = 1;
            if (iPageSize == null || iPageSize <= 0)
                iPageSize = 10;
            result = new ResultObject<QueryResult>(true, "");
            // All filters, including the standardSort, ics_num and ccs_num arrays, are forwarded
            // as given; null or empty filters are left to the retrieval call.
            result.data = new RetrievalService().advencedSearch(keyword, standard_id, standardSort, ics_num, ccs_num, adopt, pubYear_begin,
                    pubYear_end, standardStatus, orderBy, ordering, String.valueOf(iPageIndex), String.valueOf(iPageSize));
        } catch (InterfaceException e) {
            result = new ResultObject<QueryResult>(false, "数据解析异常，请稍后重试");
        } catch (NetworkException e) {
            result = new ResultObject<QueryResult>(false, "连接服务器失败，请稍后重试");
        }
        return result;
    }
}
