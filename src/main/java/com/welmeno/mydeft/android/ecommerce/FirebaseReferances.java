/*
 * Builds the Firebase Realtime Database and Storage locations the shop screens read and write.
 * Each static method starts from the application-wide root reference (or storage root) held in
 * GlobalApplication and appends child keys. Most of them insert the signed-in user's UID from
 * FirebaseAuth, so the path depends on who is signed in when the method is called. Nothing is
 * cached, and every call builds a fresh reference.
 */
package com.welmeno.mydeft.android.ecommerce;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;
import com.welmeno.mydeft.android.GlobalApplication;

import java.util.Objects;

public class FirebaseReferances {





    public static DatabaseReference cartReferance(){
        return GlobalApplication.firebaseRef.child(FireBaseKeys.cart);
    }

    public static DatabaseReference userDetails(){
        // The key is written as a literal here, while userDataBaseReferance uses the FireBaseKeys
        // constant for what may be the same node.
        return GlobalApplication.firebaseRef.child("standaloneUserDetails").child(FirebaseAuth.getInstance().getUid());
    }





    public static  DatabaseReference eCommReferance(){
        return GlobalApplication.firebaseRef.child(FireBaseKeys.eCommerce);
    }

    public static DatabaseReference cartItemQuantity(String id){
        // Resolves to cart/<uid>/<id>/quantity under the FireBaseKeys names, which is one
        // product's quantity inside the node that userCartReferance returns.
        return cartReferance().child(FirebaseAuth.getInstance().getUid()).child(id).child(FireBaseKeys.quantity);
    }

    public static DatabaseReference userCartReferance(){
        return GlobalApplication.firebaseRef.child(FireBaseKeys.cart).child(FirebaseAuth.getInstance().getUid());
    }

    public static StorageReference firebaseStorageReferance(){
        return GlobalApplication.firebaseStorageReferance.child(FireBaseKeys.storeECommerce);
    }

    public static DatabaseReference orderReferance(){
        return GlobalApplication.firebaseRef.child(FireBaseKeys.orders).child(FirebaseAuth.getInstance().getUid());
    }

    public static DatabaseReference userDataBaseReferance(){
        // Objects.requireNonNull makes this throw a NullPointerException when no user is signed
        // in, rather than passing a null UID on to child().
        return GlobalApplication.firebaseRef.child(FireBaseKeys.standaloneUserDetails).child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()));
    }

    public static  DatabaseReference customerIntrest(){
        return GlobalApplication.firebaseRef.child(FireBaseKeys.customerInterests).child(FirebaseAuth.getInstance().getUid());
    }

    public static DatabaseReference customerIntrestTimeStamp(){
        // This is the timestamp child of the same per-user node that customerIntrest returns.
        return GlobalApplication.firebaseRef.child(FireBaseKeys.customerInterests).child(FirebaseAuth.getInstance().getUid()).child(FireBaseKeys.timeStamp);
    }

    public static DatabaseReference customerIntrestProductTimeStamp( String id){
        // The per-product entries sit under products/<id> inside the user's interest node, and
        // this is that product's timestamp.
        return GlobalApplication.firebaseRef.child(FireBaseKeys.customerInterests).child(FirebaseAuth.getInstance().getUid()).child(FireBaseKeys.products).child(id).child(FireBaseKeys.timeStamp);
    }

    public static DatabaseReference customerIntrestProductCount( String id){
        // This is the sibling of the product timestamp above and holds the product's view count.
        return GlobalApplication.firebaseRef.child(FireBaseKeys.customerInterests).child(FirebaseAuth.getInstance().getUid()).child(FireBaseKeys.products).child(id).child(FireBaseKeys.viewCount);
    }




}
