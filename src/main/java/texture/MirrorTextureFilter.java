/*
 * Builds texture-coordinate buffers for one rectangle of a texture and writes them to the
 * inherited textureVertices and textureVertices_mirror arrays. There are four corner orderings,
 * each a step further around the rectangle, plus a mirrored copy of each. The constructor fills
 * them from its bounds, and updateTextureVertices replaces every buffer with ones built from new
 * bounds.
 */
package texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import project.android.fastimage.a_2;
import render.RenderFilter;

public class MirrorTextureFilter extends a_2{
	/**
	 * l, t, r and b become x1, y1, x2 and y2 in buildTextureVertices.
	 */
	public MirrorTextureFilter(RenderFilter filter,final float l,final float t,final float r,final float b){
		super(filter);
		buildTextureVertices(l,t,r,b);
	}

	// Builds the texture coordinates for each of the four rotations, plain and mirrored
	private void buildTextureVertices(final float x1,final float y1,final float x2,final float y2){
		float modTex[];
		float mirrorCoords[];

		textureVertices=new FloatBuffer[4];
		textureVertices_mirror=new FloatBuffer[4];

		// Order is (x1,y1), (x2,y1), (x1,y2), (x2,y2). With bounds 0,0,1,1 the plain set is
		// 0,0,1,0,0,1,1,1 and the mirror is 1,0,0,0,1,1,0,1.
		modTex=new float[]{x1,y1,x2,y1,x1,y2,x2,y2};
		//mirror
		mirrorCoords=new float[]{x2,y1,x1,y1,x2,y2,x1,y2};

		// 32 bytes hold 8 four-byte floats, the four x,y pairs, in the platform's native byte
		// order. position(0) rewinds after put so reads start at the first coordinate.
		textureVertices[0]=ByteBuffer.allocateDirect(16*2).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureVertices[0].put(modTex).position(0);

		textureVertices_mirror[0]=ByteBuffer.allocateDirect(16*2).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureVertices_mirror[0].put(mirrorCoords).position(0);

		// For this ordering and ordering 3 the mirrored copy swaps y1 and y2, while orderings 0
		// and 2 swap x1 and x2.
		modTex=new float[]{x2,y1,x2,y2,x1,y1,x1,y2};
		//mirror
		mirrorCoords=new float[]{x2,y2,x2,y1,x1,y2,x1,y1};

		textureVertices[1]=ByteBuffer.allocateDirect(16*2).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureVertices[1].put(modTex).position(0);

		textureVertices_mirror[1]=ByteBuffer.allocateDirect(16*2).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureVertices_mirror[1].put(mirrorCoords).position(0);

		modTex=new float[]{x2,y2,x1,y2,x2,y1,x1,y1};
		//mirror
		mirrorCoords=new float[]{x1,y2,x2,y2,x1,y1,x2,y1};

		textureVertices[2]=ByteBuffer.allocateDirect(16*2).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureVertices[2].put(modTex).position(0);

		textureVertices_mirror[2]=ByteBuffer.allocateDirect(16*2).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureVertices_mirror[2].put(mirrorCoords).position(0);

		modTex=new float[]{x1,y2,x1,y1,x2,y2,x2,y1};
		//mirror
		mirrorCoords=new float[]{x1,y1,x1,y2,x2,y1,x2,y2};

		textureVertices[3]=ByteBuffer.allocateDirect(16*2).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureVertices[3].put(modTex).position(0);

		textureVertices_mirror[3]=ByteBuffer.allocateDirect(16*2).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureVertices_mirror[3].put(mirrorCoords).position(0);
	}

	/**
	 * Allocates fresh buffers instead of rewriting the old ones, so any held reference to a
	 * previous buffer keeps the old coordinates.
	 */
	public void updateTextureVertices(final float x1,final float y1,final float x2,final float y2){
		buildTextureVertices(x1,y1,x2,y2);
	}
}
